/*
 * Wraps a title-less Dialog with a transparent window that shows an animated progress image.
 * Callers build it once, then call showWSLoadingDialog and later hideWSLoadingDialog on the same
 * instance.
 */
package utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.oblatix.desototaxCollector.R;

public class WSLoadingDialog {

    Dialog wsLoadingDialog;

    public WSLoadingDialog(Context context){

        wsLoadingDialog=new Dialog(context, R.style.AppTheme_Base);

        LayoutInflater inflater = LayoutInflater.from(context);

        final View layout = inflater.inflate(R.layout.layout_loading_dialog, null);

        // Window features have to be requested before setContentView, so this call stays above it.
        wsLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The transparent window background leaves only the layout's own drawing visible.
        wsLoadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        wsLoadingDialog.setContentView(layout);

        ImageView progressBar = (ImageView) layout.findViewById(R.id.iv_progressbar);
        final AnimationDrawable progressAnimation = (AnimationDrawable) context.getResources().getDrawable(R.drawable.progress_anim);
        progressBar.setBackgroundDrawable(progressAnimation);
        // Starting is posted to the view's queue so it runs once the view is attached, because an
        // AnimationDrawable started earlier may not animate.
        progressBar.post(new Runnable() {
            public void run() {
                if(progressAnimation!=null)
                    progressAnimation.start();
            }
        });

    }

    public void showWSLoadingDialog(){
        wsLoadingDialog.show();
    }

    public void hideWSLoadingDialog(){
        wsLoadingDialog.dismiss();
    }
}
