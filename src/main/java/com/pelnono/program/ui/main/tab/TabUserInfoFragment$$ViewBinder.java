/*
 * Attaches the user-info fragment's widgets and click handling to its inflated layout. bind runs
 * through a fixed list of layout ids. For each id it looks the view up, casts it into the matching
 * field of the fragment, and, where needed, attaches a click listener. Every listener forwards to
 * the fragment's single onClick, which tells the views apart by id. unbind clears those same
 * fields. It leaves the listeners alone, because they live on the views and not on the fragment.
 */
package com.pelnono.program.ui.main.tab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnono.program.R;

public class TabUserInfoFragment$$ViewBinder<T extends TabUserInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in source order, so the first id missing from the layout ends binding at that point and
   * leaves the later fields unset. The finder hides how views are looked up in source, so the same
   * code serves any root that ButterKnife supports.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until its field is
    // set and its listener attached.
    View view;
    // findRequiredView fails when the id is absent, and it puts the quoted description into the
    // error message. Every view in this method is therefore mandatory, and a layout without
    // tv_title cannot be bound at all.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // castView converts the found View to the declared type of the field, here a TextView. If the
    // layout element under that id has another type, binding fails here.
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_user_view, "field 'mIvUserView'");
    target.mIvUserView = finder.castView(view, R.id.iv_user_view, "field 'mIvUserView'");
    view = finder.findRequiredView(source, R.id.iv_other_user_view, "field 'mIvOtherUserView'");
    target.mIvOtherUserView = finder.castView(view, R.id.iv_other_user_view, "field 'mIvOtherUserView'");
    // The description names both the field and the method, so a missing iv_portrait reports both
    // uses of the id.
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mCirclePortrait' and method 'onClick'");
    target.mCirclePortrait = finder.castView(view, R.id.iv_portrait, "field 'mCirclePortrait'");
    // The listener goes on the same view that was just stored in mCirclePortrait. Clicks on the
    // portrait reach the fragment without the fragment registering anything itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener in this class calls the same target.onClick(v). The passed view's id is
        // the only thing that decides what happens next.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_nick, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_post, "field 'mTvPost'");
    target.mTvPost = finder.castView(view, R.id.tv_post, "field 'mTvPost'");
    view = finder.findRequiredView(source, R.id.iv_signin, "field 'mIvSignIn'");
    target.mIvSignIn = finder.castView(view, R.id.iv_signin, "field 'mIvSignIn'");
    view = finder.findRequiredView(source, R.id.tv_signin, "field 'mTvSignin'");
    target.mTvSignin = finder.castView(view, R.id.tv_signin, "field 'mTvSignin'");
    view = finder.findRequiredView(source, R.id.lay_about_info, "field 'mLayAboutCount'");
    target.mLayAboutCount = finder.castView(view, R.id.lay_about_info, "field 'mLayAboutCount'");
    // view_message feeds the field mRlMessage. The clickable rl_message further down is a separate
    // id, which gets a listener and no field.
    view = finder.findRequiredView(source, R.id.view_message, "field 'mRlMessage'");
    target.mRlMessage = finder.castView(view, R.id.view_message, "field 'mRlMessage'");
    // The field names here keep their underscores because the generated code must match the
    // fragment's field names exactly.
    view = finder.findRequiredView(source, R.id.user_info_notice_msg, "field 'user_info_notice_msg'");
    target.user_info_notice_msg = finder.castView(view, R.id.user_info_notice_msg, "field 'user_info_notice_msg'");
    view = finder.findRequiredView(source, R.id.id_tab_01, "field 'mTab01' and method 'onClick'");
    target.mTab01 = finder.castView(view, R.id.id_tab_01, "field 'mTab01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_01, "field 'mIvTab01'");
    target.mIvTab01 = finder.castView(view, R.id.iv_tab_01, "field 'mIvTab01'");
    view = finder.findRequiredView(source, R.id.user_tab_01_msg, "field 'user_tab_01_msg'");
    target.user_tab_01_msg = finder.castView(view, R.id.user_tab_01_msg, "field 'user_tab_01_msg'");
    view = finder.findRequiredView(source, R.id.tv_tab_01, "field 'mTvTab01'");
    target.mTvTab01 = finder.castView(view, R.id.tv_tab_01, "field 'mTvTab01'");
    view = finder.findRequiredView(source, R.id.id_tab_02, "field 'mTab02' and method 'onClick'");
    target.mTab02 = finder.castView(view, R.id.id_tab_02, "field 'mTab02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_02, "field 'mIvTab02'");
    target.mIvTab02 = finder.castView(view, R.id.iv_tab_02, "field 'mIvTab02'");
    view = finder.findRequiredView(source, R.id.tv_tab_02, "field 'mTvTab02'");
    target.mTvTab02 = finder.castView(view, R.id.tv_tab_02, "field 'mTvTab02'");
    view = finder.findRequiredView(source, R.id.id_tab_03, "field 'mTab03' and method 'onClick'");
    target.mTab03 = finder.castView(view, R.id.id_tab_03, "field 'mTab03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_03, "field 'mIvTab03'");
    target.mIvTab03 = finder.castView(view, R.id.iv_tab_03, "field 'mIvTab03'");
    view = finder.findRequiredView(source, R.id.user_tab_03_msg, "field 'user_tab_03_msg'");
    target.user_tab_03_msg = finder.castView(view, R.id.user_tab_03_msg, "field 'user_tab_03_msg'");
    view = finder.findRequiredView(source, R.id.tv_tab_03, "field 'mTvTab03'");
    target.mTvTab03 = finder.castView(view, R.id.tv_tab_03, "field 'mTvTab03'");
    view = finder.findRequiredView(source, R.id.rl_admin, "field 'mRlAdmin' and method 'onClick'");
    target.mRlAdmin = finder.castView(view, R.id.rl_admin, "field 'mRlAdmin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field mRlManagment comes from view_managment, but the click listener is attached to
    // rl_managment below. Showing or hiding the field is a different act from handling the click.
    view = finder.findRequiredView(source, R.id.view_managment, "field 'mRlManagment'");
    target.mRlManagment = finder.castView(view, R.id.view_managment, "field 'mRlManagment'");
    view = finder.findRequiredView(source, R.id.rl_company_service, "field 'mRlCompanyService' and method 'onClick'");
    target.mRlCompanyService = finder.castView(view, R.id.rl_company_service, "field 'mRlCompanyService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_company_money, "field 'mRlCompanyMoney' and method 'onClick'");
    target.mRlCompanyMoney = finder.castView(view, R.id.rl_company_money, "field 'mRlCompanyMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_cicle, "field 'mRlMyCicle' and method 'onClick'");
    target.mRlMyCicle = finder.castView(view, R.id.rl_my_cicle, "field 'mRlMyCicle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_money, "field 'mRlMyMoney' and method 'onClick'");
    target.mRlMyMoney = finder.castView(view, R.id.rl_my_money, "field 'mRlMyMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_assistant, "field 'mRlAssistant' and method 'onClick'");
    target.mRlAssistant = finder.castView(view, R.id.rl_assistant, "field 'mRlAssistant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_note, "field 'mRlNote' and method 'onClick'");
    target.mRlNote = finder.castView(view, R.id.rl_note, "field 'mRlNote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fragment later writes the office-building line into this pos_sf view.
    view = finder.findRequiredView(source, R.id.pos_sf, "field 'textView'");
    target.textView = finder.castView(view, R.id.pos_sf, "field 'textView'");
    // From here to the end, the views get listeners and no fields. The fragment cannot reach them
    // directly, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_action_signin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_logo_zxing, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qrcode_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_managment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_coupon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every field that bind assigned, in the same order, so the fragment keeps no widget
   * references after its view is torn down. The listeners stay on the views and still point at the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvUserView = null;
    target.mIvOtherUserView = null;
    target.mCirclePortrait = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvPost = null;
    target.mIvSignIn = null;
    target.mTvSignin = null;
    target.mLayAboutCount = null;
    target.mRlMessage = null;
    target.user_info_notice_msg = null;
    target.mTab01 = null;
    target.mIvTab01 = null;
    target.user_tab_01_msg = null;
    target.mTvTab01 = null;
    target.mTab02 = null;
    target.mIvTab02 = null;
    target.mTvTab02 = null;
    target.mTab03 = null;
    target.mIvTab03 = null;
    target.user_tab_03_msg = null;
    target.mTvTab03 = null;
    target.mRlAdmin = null;
    target.mRlManagment = null;
    target.mRlCompanyService = null;
    target.mRlCompanyMoney = null;
    target.mRlMyCicle = null;
    target.mRlMyMoney = null;
    target.mRlAssistant = null;
    target.mRlNote = null;
    // textView is the last field that bind assigns, so the clearing ends here.
    target.textView = null;
  }
}
