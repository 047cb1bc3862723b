package com.oblerio.lib.lq.fragments;

/**
 * Only keeps a reference to the given levels fragment.
 */
class LevelsHolder {

    final BaseLevelsFragment fragment;

    LevelsHolder(BaseLevelsFragment f) {
        fragment = f;
    }

}
