/*
 * Feeds a banner carousel with rounded image pages. Each page's image is loaded from a DataBean's
 * imageUrl, and a loading drawable is shown until that image arrives.
 */
package etvg.rc.watch2.ui.home.adapter;

import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.util.BannerUtils;

import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.home.entity.DataBean;
import etvg.rc.watch2.ui.home.viewholder.ImageHolder;

import java.util.List;

public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<DataBean, ImageHolder> {

    public BannerAdapter(List<DataBean> mDatas) {
        super(mDatas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates the banner_image layout, whose root must be an ImageView or this cast fails.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        // Rounded clipping is applied only on Lollipop and newer; on older devices the corners
        // stay square.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BannerUtils.setBannerRound(imageView, 20);
        }
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, DataBean data, int position, int size) {
        // The thumbnail request loads the loading drawable first and shows it until the full
        // imageUrl request completes.
        Glide.with(holder.itemView)
                .load(data.imageUrl)
                .thumbnail(Glide.with(holder.itemView).load(R.drawable.loading))
                .into(holder.imageView);
    }
}
