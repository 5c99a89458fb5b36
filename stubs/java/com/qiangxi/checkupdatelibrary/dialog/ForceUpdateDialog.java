// Stand-in for CheckUpdateLibrary's ForceUpdateDialog (com.qiangxi.checkupdatelibrary), which no
// registry serves: the update dialog that cannot be dismissed (see BaseUpdateDialog).
package com.qiangxi.checkupdatelibrary.dialog;

import android.content.Context;

public class ForceUpdateDialog extends BaseUpdateDialog<ForceUpdateDialog> {

    public ForceUpdateDialog(Context context) {
        super(context);
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }
}
