/*
 * Connects ReleaseDemandUI to its layout. The constructor looks up five views by id into the
 * activity's fields and sends taps on the submit view to onclick. unbind drops those references
 * and the listener. It must be built after the layout is set, and unbind may run only once.
 */
package com.lannevan.hsinformation.ui.main.publish;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.widget.MyRecyclerView;

public class ReleaseDemandUI_ViewBinding implements Unbinder {
  private ReleaseDemandUI target;

  private View tvSubmitView;

  @UiThread
  public ReleaseDemandUI_ViewBinding(ReleaseDemandUI target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseDemandUI_ViewBinding(final ReleaseDemandUI target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout mismatch
    // fails here, at bind time.
    target.mrv_type_list = Utils.findRequiredViewAsType(source, R.id.mrv_type_list, "field 'mrv_type_list'", MyRecyclerView.class);
    target.edit_title = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'edit_title'", EditText.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.imgRecycle = Utils.findRequiredViewAsType(source, R.id.imgRecycle, "field 'imgRecycle'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onclick'");
    tvSubmitView = view;
    // The debouncing listener ignores further taps until the current one has been handled, which
    // keeps quick repeated taps from all reaching onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseDemandUI target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrv_type_list = null;
    target.edit_title = null;
    target.edit_content = null;
    target.edit_phone = null;
    target.imgRecycle = null;

    // The submit view is kept in its own field so that its listener can be removed here.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
