package com.pelnono.program.model.response;

/**
 * Answer of the portrait change (user/user/saveUserInfo with headPortrait) as
 * ApiRetrofit.setPortrait returns it. No screen calls setPortrait, so nothing of the answer is read.
 */
public class SetPortraitResponse {
}
