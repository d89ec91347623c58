/*
 * Binds the webview layout, whose root is a LinearLayout rather than a ConstraintLayout, and
 * exposes its banner, toolbar and WebView. bind checks six ids in order, among them a plain
 * ProgressBar under pb and a CircularProgressBar under progressBars, and throws a
 * NullPointerException naming the first absent id. The root is cast to LinearLayout only after
 * every lookup succeeded.
 */
package com.galrilor.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.galrilor.diamonds.R;

/**
 * A view binding for the layout resource <code>activity_webview.xml</code>.
 * 
 * <p>Use one of the available {@code inflate} methods to create an instance of
 * this binding class.</p>
 */
public final class WebViewBinding {
  /**
   * The root {@link android.widget.LinearLayout}.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The view <code>R.id.BANNER</code>.
   */
  @NonNull
  public final RelativeLayout banner;

  /**
   * The view <code>R.id.toolbar</code>.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The view <code>R.id.webview</code>.
   */
  @NonNull
  public final WebView webView;

  /**
   * Reached only from bind, with all arguments already non-null.
   */
  private WebViewBinding(@NonNull LinearLayout root, @NonNull RelativeLayout banner,
      @NonNull ProgressBar pb, @NonNull CircularProgressBar progressBars,
      @NonNull Toolbar toolbar, @NonNull TextView tvTimer, @NonNull WebView webView) {
    this.root = root;
    this.banner = banner;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout parameters here; attachment follows below so bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.BANNER;
      RelativeLayout banner = rootView.findViewById(R.id.BANNER);
      if (banner == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(R.id.pb);
      if (pb == null) {
        break missingId;
      }

      id = R.id.progressBars;
      // pb and progressBars are separate ids of different types, so both must exist for binding to
      // succeed.
      CircularProgressBar progressBars = rootView.findViewById(R.id.progressBars);
      if (progressBars == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = rootView.findViewById(R.id.tvTimer);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = rootView.findViewById(R.id.webview);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new WebViewBinding((LinearLayout) rootView, banner, pb, progressBars, toolbar, tvTimer,
          webView);
    }
    // id names the lookup that returned null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
