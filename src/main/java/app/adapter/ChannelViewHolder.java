/*
 * Caches a live stream row's views for CategoryAdapter. The favourite icon is a Lottie view so
 * that it can play an animation.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public final class ChannelViewHolder {

    public ImageView channelImageView;
    public TextView channelNameView;
    public TextView channelNumberView;
    public LottieAnimationView favIconView;
    public ImageView archiveIconView;
}
