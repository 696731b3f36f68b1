/*
 * Wraps a banner page whose item view is itself the ImageView, exposed in a public field for
 * binding.
 */
package etvg.rc.watch2.ui.home.viewholder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A banner page: one image. */
public class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ImageHolder(ImageView view) {
        super(view);
        imageView = view;
    }
}
