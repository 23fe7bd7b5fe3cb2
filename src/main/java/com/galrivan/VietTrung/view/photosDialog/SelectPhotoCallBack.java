/*
 * Declares two no-argument callbacks, onCamera and onSelectPhoto, for implementers to handle.
 */
package com.galrivan.VietTrung.view.photosDialog;

public interface SelectPhotoCallBack {
    void onCamera();

    void onSelectPhoto();

}
