/*
 * Binds the activity_y_t_video layout under a LinearLayout root and exposes its banner container.
 * inflate builds the layout and delegates to bind. bind requires four IDs: the banner, a
 * CircularProgressBar, the timer text and a YouTubePlayerView. If any of them does not resolve,
 * bind throws naming the first missing one.
 */
package com.galrilor.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.galrilor.diamonds.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class YouTubeVideoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout BANNER;

  private YouTubeVideoBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout BANNER,
      @NonNull CircularProgressBar progressBars, @NonNull TextView tvTimer,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.BANNER = BANNER;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YouTubeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YouTubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's root for bind. Attaching to the
    // parent happens only through the addView below.
    View root = inflater.inflate(R.layout.activity_y_t_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YouTubeVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and break out on the first null, leaving id set to the missing view's
    // ID.
    missingId: {
      id = R.id.BANNER;
      RelativeLayout BANNER = rootView.findViewById(id);
      if (BANNER == null) {
        break missingId;
      }

      id = R.id.progressBars;
      CircularProgressBar progressBars = rootView.findViewById(id);
      if (progressBars == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = rootView.findViewById(id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // succeeded.
      return new YouTubeVideoBinding((LinearLayout) rootView, BANNER, progressBars, tvTimer,
          youtubePlayerView);
    }
    // For example, a missing player view yields a message ending in ":id/youtube_player_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
