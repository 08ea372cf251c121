/*
 * Base of the project's dialogs. A subclass names its layout in initLayout; the layout is
 * inflated when the dialog is created, set as its content and handed to initView. setCanClose
 * tells whether the back key and taps outside close the dialog.
 */
package top.lorrenia.privacy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseCustomDialog extends Dialog {

    public BaseCustomDialog(Context context) {
        super(context);
    }

    public abstract int initLayout();

    protected abstract void initView(View view);

    public abstract boolean setCanClose();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(initLayout(), null);
        setContentView(view);
        setCancelable(setCanClose());
        setCanceledOnTouchOutside(setCanClose());
        initView(view);
    }
}
