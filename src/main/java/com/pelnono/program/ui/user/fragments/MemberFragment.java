package com.pelnono.program.ui.user.fragments;

/**
 * 会员卡列表：CouponFragment 按参数 type（会员卡为 2）取用户的卡券，这里沿用它
 */
public class MemberFragment extends CouponFragment {
}
