/*
 * Connects MineFragment's @BindView fields and its @OnClick handler to the inflated layout. The
 * constructor looks up each view by id, casts the typed ones into the fragment's fields, and for
 * six ids attaches a DebouncingOnClickListener that forwards to onViewClicked. It keeps references
 * to those clickable views so unbind can detach their listeners and null every field; after that
 * the binder cannot be used again.
 */
package com.hc.friendtrack.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.friendtrack.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private MineFragment target;

  /**
   * These view references exist only so unbind can remove the listeners. logoutView and
   * feedbackView are kept the same way even though the fragment has no field for those two views.
   */
  private View cardMineKefuView;

  private View xieyiView;

  private View yinsiView;

  private View tvLogoutView;

  private View logoutView;

  private View feedbackView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Throws when the id is absent from the layout or the view has another type. The quoted text
    // names the field in that error message.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.card_mine_kefu, "field 'cardMineKefu' and method 'onViewClicked'");
    target.cardMineKefu = Utils.castView(view, R.id.card_mine_kefu, "field 'cardMineKefu'", CardView.class);
    cardMineKefuView = view;
    // The debouncing listener ignores further clicks until the main thread has run its next posted
    // task, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardShare = Utils.findRequiredViewAsType(source, R.id.card_share, "field 'cardShare'", CardView.class);
    view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onViewClicked'");
    target.xieyi = Utils.castView(view, R.id.xieyi, "field 'xieyi'", CardView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "field 'yinsi' and method 'onViewClicked'");
    target.yinsi = Utils.castView(view, R.id.yinsi, "field 'yinsi'", CardView.class);
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    // Looked up only to receive clicks; no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target is cleared before anything else, so a repeated call fails at once instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvPrompt = null;
    target.cardMineKefu = null;
    target.cardShare = null;
    target.xieyi = null;
    target.yinsi = null;
    target.tvAppVersion = null;
    target.tvLogout = null;
    target.cbCheck = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener objects.
    cardMineKefuView.setOnClickListener(null);
    cardMineKefuView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
