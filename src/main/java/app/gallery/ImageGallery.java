/*
 * One static mutable list shared across screens. It starts empty, so code that picks from it must
 * handle size zero.
 */
package app.gallery;

import java.util.ArrayList;
import java.util.List;

import app.model.ImageModel;

/**
 * The random-user videos fetched on the home screen; the random-call timers pick from it.
 */
public class ImageGallery {
    public static List<ImageModel> images = new ArrayList<>();
}
