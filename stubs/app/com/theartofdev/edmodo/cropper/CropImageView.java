package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for CropImageView of the Android-Image-Cropper library (see CropImage). The app uses
 * only its Guidelines choice, passed to CropImage.activity().setGuidelines.
 */
public class CropImageView {

    public enum Guidelines {
        ON
    }
}
