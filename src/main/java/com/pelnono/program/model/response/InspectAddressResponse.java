package com.pelnono.program.model.response;

/**
 * Answer of inspect/post/isBindingPost as ApiRetrofit.isBindingPost names it. InspectAddressActivity
 * reads it as an IsBindingPostResponse (code, msg, data true when the user is bound to a post).
 */
public class InspectAddressResponse extends IsBindingPostResponse {
}
