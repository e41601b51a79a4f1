/*
 * Click handler for the resolution dialog: it shows the chosen label as a toast, runs camera setup
 * again on the camera thread with the matching size, and closes the dialog.
 */
package com.taldelor.live.publisher;

import android.content.DialogInterface;
import android.hardware.Camera;
import android.widget.Toast;

import java.util.List;

class ResolutionSelectListener implements DialogInterface.OnClickListener {
    final GLVideoView view;
    final String[] optionLabels;
    final List sizes;
    ResolutionSelectListener(GLVideoView view, String[] optionLabels, List sizes) {
        this.view = view;
        this.optionLabels = optionLabels;
        this.sizes = sizes;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        final Toast toast = Toast.makeText(view.context, "选择分辨率 " + optionLabels[item], Toast.LENGTH_SHORT);
        toast.show();

        // Labels and sizes come from the same loop in showResolutionDialog, so item indexes both.
        Camera.Size size = (Camera.Size) sizes.get(item);
        view.cameraHandler.sendMessage(view.cameraHandler.obtainMessage(CameraHandler.MSG_SETUP_CAMERA, size.width, size.height));
        dialog.dismiss();
    }
}
