package com.pelnono.program.ui.user.data;

/**
 * 爱好
 */
class Hobby {

}
