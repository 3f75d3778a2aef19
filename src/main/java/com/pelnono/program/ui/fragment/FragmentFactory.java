package com.pelnono.program.ui.fragment;

/**
 * Fragment工厂
 */

public class FragmentFactory {
}
