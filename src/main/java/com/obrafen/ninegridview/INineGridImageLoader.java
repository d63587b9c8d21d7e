/*
 * Loading contract that puts an image URL into an ImageView, with an overload that also takes a
 * target width and height.
 */
package com.obrafen.ninegridview;

import android.content.Context;
import android.widget.ImageView;

public interface INineGridImageLoader{

    void displayNineGridImage(Context context,String url, ImageView imageView);

    void displayNineGridImage(Context context,String url,  ImageView imageView, int width, int height);
}
