/*
 * Wraps the view tree of the about-us layout and hands out typed references to its views. Callers
 * either inflate the layout through one of the inflate overloads, which end in bind, or pass an
 * already inflated tree straight to bind. bind looks up fourteen ids in a fixed order and stops at
 * the first one that is absent, throwing with that id's resource name. An instance therefore
 * exists only when every lookup succeeded, and its fields point into the same tree that getRoot
 * returns.
 */
package com.galrilor.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.galrilor.diamonds.R;

/**
 * A view binding for the layout resource <code>activity_aboutus.xml</code>.
 * 
 * <p>Use one of the available {@code inflate} methods to create an instance of
 * this binding class.</p>
 */
public final class AboutUsBinding {
  /**
   * The root {@link androidx.constraintlayout.widget.ConstraintLayout}.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * The view <code>R.id.BANNER</code>.
   */
  @NonNull
  public final RelativeLayout banner;

  /**
   * The view <code>R.id.company</code>.
   */
  @NonNull
  public final TextView company;

  /**
   * The view <code>R.id.desc</code>.
   */
  @NonNull
  public final TextView description;

  /**
   * The view <code>R.id.line1</code>.
   */
  @NonNull
  public final View line1;

  /**
   * The view <code>R.id.line2</code>.
   */
  @NonNull
  public final View line2;

  /**
   * The view <code>R.id.line3</code>.
   */
  @NonNull
  public final View line3;

  /**
   * The view <code>R.id.line4</code>.
   */
  @NonNull
  public final View line4;

  /**
   * The view <code>R.id.lineTop</code>.
   */
  @NonNull
  public final View lineTop;

  /**
   * The view <code>R.id.pb</code>.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The view <code>R.id.scroll</code>.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The view <code>R.id.website</code>.
   */
  @NonNull
  public final TextView website;

  /**
   * Only reached from bind, after every view passed in has been found non-null, which is what
   * backs the NonNull promises on the public fields.
   */
  private AboutUsBinding(@NonNull ConstraintLayout root, @NonNull RelativeLayout banner,
      @NonNull TextView app, @NonNull ImageView back, @NonNull TextView company,
      @NonNull TextView description, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull View line4, @NonNull View lineTop, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull TextView text1, @NonNull TextView website) {
    this.root = root;
    this.banner = banner;
    this.company = company;
    this.description = description;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.lineTop = lineTop;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.website = website;
  }

  /**
   * Returns the exact view that was handed to bind, the top of the tree to place on screen or in a
   * container.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container.
   */
  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters that fit parent
    // while still returning the inflated root rather than parent itself, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.activity_aboutus, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding the required ids; findViewById also
   * checks rootView itself and, for a repeated id, returns the first match it meets.
   */
  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below.
    missingId: {
      // id is updated before each lookup so that after a break it still names the view that was
      // not found; a tree lacking R.id.desc breaks with id equal to R.id.desc, and no later id is
      // checked.
      id = R.id.BANNER;
      RelativeLayout banner = rootView.findViewById(R.id.BANNER);
      if (banner == null) {
        break missingId;
      }

      id = R.id.app;
      TextView app = rootView.findViewById(R.id.app);
      if (app == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.company;
      TextView company = rootView.findViewById(R.id.company);
      if (company == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView description = rootView.findViewById(R.id.desc);
      if (description == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(R.id.line3);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(R.id.line4);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = rootView.findViewById(R.id.lineTop);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar progressBar = rootView.findViewById(R.id.pb);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scrollView = rootView.findViewById(R.id.scroll);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.website;
      TextView website = rootView.findViewById(R.id.website);
      if (website == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a
      // ConstraintLayout, even when every id was found.
      return new AboutUsBinding((ConstraintLayout) rootView, banner, app, back, company,
          description, line1, line2, line3, line4, lineTop, progressBar, scrollView, text1,
          website);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message points to
    // the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
