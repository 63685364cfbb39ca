/*
 * Static helpers that show the about and licenses dialogs, open an email chooser for feedback and
 * open the app's store page. Intents that launch other apps are wrapped so that a failed launch
 * shows a short toast instead of throwing.
 */
package org.quameza.wifi.smart.app.scan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import de.psdev.licensesdialog.LicensesDialog;
import de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20;
import de.psdev.licensesdialog.licenses.MITLicense;
import de.psdev.licensesdialog.model.Notice;
import de.psdev.licensesdialog.model.Notices;

import org.quameza.wifi.smart.app.R;

/**
 * Performs common interactive actions of different types like opening popups with information
 * or sending Intents.
 */
public class AppActions {
    public static void showAboutDialog(Context context) {
        new MaterialDialog.Builder(context)
            .theme(Theme.LIGHT)
            .title(R.string.app_name_dlg)
            .content(R.string.dlg_about_text)
            .positiveText(R.string.dlg_ok)
            .contentGravity(GravityEnum.CENTER)
            .iconRes(R.mipmap.ic_launcher)
            .show();
    }

    /**
     * Builds an ACTION_SEND intent with the message/rfc822 MIME type, which email clients handle.
     * The address and subject are filled in from string resources.
     */
    public static void sendFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String [] { context.getString(R.string.app_email) });
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " feedback");
        try {
            // A chooser lets the user pick among the matching apps. Any exception from starting
            // it, such as no app handling the intent, ends in the error toast.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_email)));
        } catch (Exception e) {
            showStartError(context);
        }
    }

    public static void rateApp(Context context) {
        openStore(context, context.getPackageName());
    }

    /**
     * Tries the market: scheme first, which the store app handles. It falls back to the store's
     * web page in a browser, and shows the error toast only when both attempts fail.
     */
    public static void openStore(Context context, String appId) {
        String uri = "market://details?id=".concat(appId);
        String httpUri = "http://play.google.com/store/apps/details?id=".concat(appId);

        if (!tryOpenUrl(context, uri, false)) {
            if (!tryOpenUrl(context, httpUri, false)) {
                showStartError(context);
            }
        }
    }

    /**
     * Reports success as whether startActivity returned without throwing. Any exception, including
     * no activity for the URI, yields false. The new-task flag is needed only when the context is
     * not an activity, and both callers here pass false.
     */
    private static boolean tryOpenUrl(Context context, String url, boolean newTask) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void showStartError(Context context) {
        Toast.makeText(context, context.getString(R.string.toast_start_activity_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the notices built below together with the dialog library's own license.
     */
    public static void showLicenses(Context context) {
        final LicensesDialog licensesDialog = new LicensesDialog.Builder(context)
            .setNotices(buildNotices())
            .setIncludeOwnLicense(true)
            .build();
        licensesDialog.show();
    }

    private static Notices buildNotices() {
        final Notices notices = new Notices();

        notices.addNotice(new Notice("Material Dialogs",
            "https://github.com/amorgan/material-dialogs",
            "Copyright (c) 2015 Alex Morgan",
            new MITLicense()));

        notices.addNotice(new Notice(
            "Butter Knife", "https://github.com/samcarter/butterknife",
            "Copyright 2013 Sam Carter",
            new ApacheSoftwareLicense20()));

        notices.addNotice(new Notice(
            "CircleProgress", "https://github.com/ctaylor/CircleProgress",
            "Copyright 2014 Chris Taylor - DO WHAT THE F*** U WANT LICENSE",
            new MITLicense()));

        notices.addNotice(new Notice(
            "MPAndroidChart", "https://github.com/patquinn/MPAndroidChart",
            "Copyright 2016 Pat Quinn",
            new ApacheSoftwareLicense20()));

        notices.addNotice(new Notice(
            "Asynchronous Http Client", "https://asynchttp.example/android-async-http/",
            "Copyright (c) 2011-2015 Dana Reed <dana@asynchttp.example>",
            new ApacheSoftwareLicense20()));

        return notices;
    }
}
