package iq.alkafeel.utils;

/**
 * that enum use for get type of image will loaded with Glide
 *
 * */
public enum GlideImageType {

    /**
     * Adding or reordering constants changes their ordinal values.
     */
    CircleImage,
    DefaultImage

}
