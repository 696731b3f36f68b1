/*
 * Binds HomeFragment's views in the order ButterKnife generates. The constructor looks up each
 * value view by id and stores it straight into the fragment's fields. It then fetches the ten
 * clickable views, keeps each in its own field and routes its clicks to the fragment's
 * onViewClicked. unbind nulls the fragment's fields, detaches those ten listeners and drops this
 * object's own references. A binding is meant to be built once per view creation and unbound once.
 */
package etvg.rc.watch2.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import etvg.rc.watch2.widget.CircularProgressView;

import etvg.rc.watch2.R;

/**
 * Binds HomeFragment's views and routes its card and entry clicks to onViewClicked, written as ButterKnife
 * generates it; unbind reverses all of it.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; its null value is how unbind detects a
   * second call.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept here only so unbind can take their listeners off again.
   */
  private View view_rl_sleep;
  private View view_rl_temperature;
  private View view_rl_weight;

  private View view_rl_spo;
  private View view_tv_heart_rate;
  private View view_rl_bpm;
  private View view_rl_rankall;
  private View view_rl_rankal2;
  private View view_rl_physical;
  private View view_iv_cover;

  /**
   * Runs on the main thread. Every lookup is required, so a layout missing any id throws here with
   * the field or method name in the message instead of leaving a null field behind.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable lookup before that view is copied into its own field.
    View view;
    // The AsType lookup also casts, so a view whose class differs from the declared type fails
    // here and the message names the field, e.g. field 'cpv'.
    target.cpv = Utils.findRequiredViewAsType(source, R.id.cpv, "field 'cpv'", CircularProgressView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.home03 = Utils.findRequiredViewAsType(source, R.id.home03, "field 'home03'", TextView.class);
    target.home02 = Utils.findRequiredViewAsType(source, R.id.home02, "field 'home02'", TextView.class);
    target.tv20 = Utils.findRequiredViewAsType(source, R.id.tv20, "field 'tv20'", TextView.class);
    target.tv_heart_rate_value = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_value, "field 'tv_heart_rate_value'", TextView.class);
    target.tv_temperature_value = Utils.findRequiredViewAsType(source, R.id.tv_temperature_value, "field 'tv_temperature_value'", TextView.class);
    target.tv_spo_value = Utils.findRequiredViewAsType(source, R.id.tv_spo_value, "field 'tv_spo_value'", TextView.class);
    target.tv_sleep_value = Utils.findRequiredViewAsType(source, R.id.tv_sleep_value, "field 'tv_sleep_value'", TextView.class);
    target.tv_sleep_value02 = Utils.findRequiredViewAsType(source, R.id.tv_sleep_value02, "field 'tv_sleep_value02'", TextView.class);
    target.tv_weight_value = Utils.findRequiredViewAsType(source, R.id.tv_weight_value, "field 'tv_weight_value'", TextView.class);
    target.tv_PM_mark01 = Utils.findRequiredViewAsType(source, R.id.tv_PM_mark01, "field 'tv_PM_mark01'", TextView.class);
    target.tv_PM_mark = Utils.findRequiredViewAsType(source, R.id.tv_PM_mark, "field 'tv_PM_mark'", TextView.class);
    target.tv_AM_mark01 = Utils.findRequiredViewAsType(source, R.id.tv_AM_mark01, "field 'tv_AM_mark01'", TextView.class);
    target.tv_AM_mark = Utils.findRequiredViewAsType(source, R.id.tv_AM_mark, "field 'tv_AM_mark'", TextView.class);
    target.tv_bmi_value = Utils.findRequiredViewAsType(source, R.id.tv_bmi_value, "field 'tv_bmi_value'", TextView.class);
    target.tv_bpm_dia = Utils.findRequiredViewAsType(source, R.id.tv_bpm_dia, "field 'tv_bpm_dia'", TextView.class);
    target.tv_bpm_sys = Utils.findRequiredViewAsType(source, R.id.tv_bpm_sys, "field 'tv_bpm_sys'", TextView.class);
    target.tv_ranking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.tv_step = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
    target.tv_km = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tv_km'", TextView.class);
    target.tv_kl = Utils.findRequiredViewAsType(source, R.id.tv_kl, "field 'tv_kl'", TextView.class);
    target.tv_target_step = Utils.findRequiredViewAsType(source, R.id.tv_target_step, "field 'tv_target_step'", TextView.class);
    // tixian00 is the only ImageView among these fields; cpv and banner have their own widget
    // types, and every other field is a TextView.
    target.tixian00 = Utils.findRequiredViewAsType(source, R.id.tixian00, "field 'tixian00'", ImageView.class);
    target.tv_no1_name = Utils.findRequiredViewAsType(source, R.id.tv_no1_name, "field 'tv_no1_name'", TextView.class);
    target.tv_no1_name1 = Utils.findRequiredViewAsType(source, R.id.tv_no1_name1, "field 'tv_no1_name1'", TextView.class);
    target.tv_no2_name = Utils.findRequiredViewAsType(source, R.id.tv_no2_name, "field 'tv_no2_name'", TextView.class);
    target.tv_no2_name1 = Utils.findRequiredViewAsType(source, R.id.tv_no2_name1, "field 'tv_no2_name1'", TextView.class);
    target.tv_no3_name = Utils.findRequiredViewAsType(source, R.id.tv_no3_name, "field 'tv_no3_name'", TextView.class);
    target.tv_no3_name1 = Utils.findRequiredViewAsType(source, R.id.tv_no3_name1, "field 'tv_no3_name1'", TextView.class);
    // The fourth rank has only the name1 and step1 views; there is no tv_no4_name or tv_no4_step
    // to bind.
    target.tv_no4_name1 = Utils.findRequiredViewAsType(source, R.id.tv_no4_name1, "field 'tv_no4_name1'", TextView.class);
    target.tv_no1_step = Utils.findRequiredViewAsType(source, R.id.tv_no1_step, "field 'tv_no1_step'", TextView.class);
    target.tv_no1_step1 = Utils.findRequiredViewAsType(source, R.id.tv_no1_step1, "field 'tv_no1_step1'", TextView.class);
    target.tv_no2_step = Utils.findRequiredViewAsType(source, R.id.tv_no2_step, "field 'tv_no2_step'", TextView.class);
    target.tv_no2_step1 = Utils.findRequiredViewAsType(source, R.id.tv_no2_step1, "field 'tv_no2_step1'", TextView.class);
    target.tv_no3_step = Utils.findRequiredViewAsType(source, R.id.tv_no3_step, "field 'tv_no3_step'", TextView.class);
    target.tv_no3_step1 = Utils.findRequiredViewAsType(source, R.id.tv_no3_step1, "field 'tv_no3_step1'", TextView.class);
    target.tv_no4_step1 = Utils.findRequiredViewAsType(source, R.id.tv_no4_step1, "field 'tv_no4_step1'", TextView.class);
    target.tv_h_time = Utils.findRequiredViewAsType(source, R.id.tv_h_time, "field 'tv_h_time'", TextView.class);
    target.tv_tw_time = Utils.findRequiredViewAsType(source, R.id.tv_tw_time, "field 'tv_tw_time'", TextView.class);
    target.tv_spo_time = Utils.findRequiredViewAsType(source, R.id.tv_spo_time, "field 'tv_spo_time'", TextView.class);
    target.tv_sl_time = Utils.findRequiredViewAsType(source, R.id.tv_sl_time, "field 'tv_sl_time'", TextView.class);
    target.tv_weight_time = Utils.findRequiredViewAsType(source, R.id.tv_weight_time, "field 'tv_weight_time'", TextView.class);
    target.tv_bpm_time = Utils.findRequiredViewAsType(source, R.id.tv_bpm_time, "field 'tv_bpm_time'", TextView.class);
    target.tv_bpm_pau = Utils.findRequiredViewAsType(source, R.id.tv_bpm_pau, "field 'tv_bpm_pau'", TextView.class);
    target.tv_body_fat_value = Utils.findRequiredViewAsType(source, R.id.tv_body_fat_value, "field 'tv_body_fat_value'", TextView.class);
    target.tv_body_age_value = Utils.findRequiredViewAsType(source, R.id.tv_body_age_value, "field 'tv_body_age_value'", TextView.class);
    // The description names the target method, so a missing rl_sleep view reports the handler it
    // was meant for.
    view = Utils.findRequiredView(source, R.id.rl_sleep, "method 'onViewClicked'");
    view_rl_sleep = view;
    // ButterKnife's debouncing listener ignores further clicks, on this or any other debounced
    // view, until the main thread re-enables it after an accepted click. A quick double tap
    // therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten handlers pass the clicked view itself, so onViewClicked has to tell the cards
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_temperature, "method 'onViewClicked'");
    view_rl_temperature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_spo, "method 'onViewClicked'");
    view_rl_spo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weight, "method 'onViewClicked'");
    view_rl_weight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This entry is bound by the tv_heart_rate id, not an rl_ container like its neighbours; the
    // value text tv_heart_rate_value is a separate, non-clickable view.
    view = Utils.findRequiredView(source, R.id.tv_heart_rate, "method 'onViewClicked'");
    view_tv_heart_rate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bpm, "method 'onViewClicked'");
    view_rl_bpm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_rankall and rl_rankal2 are two distinct views that both go to the same handler.
    view = Utils.findRequiredView(source, R.id.rl_rankall, "method 'onViewClicked'");
    view_rl_rankall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rankal2, "method 'onViewClicked'");
    view_rl_rankal2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_physical, "method 'onViewClicked'");
    view_rl_physical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the ten click bindings; each needs a matching field and listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.iv_cover, "method 'onViewClicked'");
    view_iv_cover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this version so the fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so every later call fails the check above.
    this.target = null;

    // Nulling each field removes the fragment's hold on the old view tree, so those views can be
    // collected while the fragment object lives on.
    target.cpv = null;
    target.banner = null;
    target.home03 = null;
    target.home02 = null;
    target.tv20 = null;
    target.tv_heart_rate_value = null;
    target.tv_temperature_value = null;
    target.tv_spo_value = null;
    target.tv_sleep_value = null;
    target.tv_sleep_value02 = null;
    target.tv_weight_value = null;
    target.tv_PM_mark01 = null;
    target.tv_PM_mark = null;
    target.tv_AM_mark01 = null;
    target.tv_AM_mark = null;
    target.tv_bmi_value = null;
    target.tv_bpm_dia = null;
    target.tv_bpm_sys = null;
    target.tv_ranking = null;
    target.tv_step = null;
    target.tv_km = null;
    target.tv_kl = null;
    target.tv_target_step = null;
    target.tixian00 = null;
    target.tv_no1_name = null;
    target.tv_no1_name1 = null;
    target.tv_no2_name = null;
    target.tv_no2_name1 = null;
    target.tv_no3_name = null;
    target.tv_no3_name1 = null;
    target.tv_no4_name1 = null;
    target.tv_no1_step = null;
    target.tv_no1_step1 = null;
    target.tv_no2_step = null;
    target.tv_no2_step1 = null;
    target.tv_no3_step = null;
    target.tv_no3_step1 = null;
    target.tv_no4_step1 = null;
    target.tv_h_time = null;
    target.tv_tw_time = null;
    target.tv_spo_time = null;
    target.tv_sl_time = null;
    target.tv_weight_time = null;
    target.tv_bpm_time = null;
    target.tv_bpm_pau = null;
    target.tv_body_fat_value = null;
    target.tv_body_age_value = null;

    // Each anonymous listener holds the fragment, so taking it off the view breaks that link; the
    // stored view is then dropped as well.
    view_rl_sleep.setOnClickListener(null);
    view_rl_sleep = null;
    view_rl_temperature.setOnClickListener(null);
    view_rl_temperature = null;
    view_rl_spo.setOnClickListener(null);
    view_rl_spo = null;
    view_rl_weight.setOnClickListener(null);
    view_rl_weight = null;
    view_tv_heart_rate.setOnClickListener(null);
    view_tv_heart_rate = null;
    view_rl_bpm.setOnClickListener(null);
    view_rl_bpm = null;
    view_rl_rankall.setOnClickListener(null);
    view_rl_rankall = null;
    view_rl_rankal2.setOnClickListener(null);
    view_rl_rankal2 = null;
    view_rl_physical.setOnClickListener(null);
    view_rl_physical = null;
    view_iv_cover.setOnClickListener(null);
    view_iv_cover = null;
  }
}
