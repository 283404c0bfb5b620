/*
 * Connects the customer biller layout to code: a LinearLayout root holding a Button, a
 * LinearLayout, a ListView and a TextView. Both inflate overloads funnel into bind. bind finds
 * each child under the root, stops at the first absent ID and throws, and otherwise builds one
 * immutable holder. Callers read the public fields for views and getRoot for the top-level
 * container.
 */
package com.elsalix.xenbills.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsalix.xenbills.R;

public final class FragmentCustomerBillerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddBiller;

  @NonNull
  public final LinearLayout llBiller;

  @NonNull
  public final ListView lvBiller;

  @NonNull
  public final TextView tvNoCustomerBiller;

  private FragmentCustomerBillerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddBiller, @NonNull LinearLayout llBiller, @NonNull ListView lvBiller,
      @NonNull TextView tvNoCustomerBiller) {
    this.rootView = rootView;
    this.btnAddBiller = btnAddBiller;
    this.llBiller = llBiller;
    this.lvBiller = lvBiller;
    this.tvNoCustomerBiller = tvNoCustomerBiller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerBillerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerBillerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding by hand, keeps inflate and bind in one shared path.
    // It also means attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_customer_biller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerBillerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so the code after this labelled block always knows
    // which view was missing.
    missingId: {
      id = R.id.btnAddBiller;
      Button btnAddBiller = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBiller == null) {
        break missingId;
      }

      id = R.id.llBiller;
      LinearLayout llBiller = ViewBindings.findChildViewById(rootView, id);
      if (llBiller == null) {
        break missingId;
      }

      id = R.id.lvBiller;
      ListView lvBiller = ViewBindings.findChildViewById(rootView, id);
      if (lvBiller == null) {
        break missingId;
      }

      id = R.id.tvNoCustomerBiller;
      TextView tvNoCustomerBiller = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCustomerBiller == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views. The root cast requires a
      // LinearLayout.
      return new FragmentCustomerBillerBinding((LinearLayout) rootView, btnAddBiller, llBiller,
          lvBiller, tvNoCustomerBiller);
    }
    // Only the first missing ID is reported, even if several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
