// Plain stand-in for the share service's (Umeng) SDK, which no registry serves.
package com.umeng.socialize;

import android.app.Dialog;

/**
 * Stand-in for the share service's (Umeng) global settings: the dialog the service would show
 * while a share runs. The stand-in shares at once and shows no dialog.
 */
public class Config {
    public static Dialog dialog;
}
