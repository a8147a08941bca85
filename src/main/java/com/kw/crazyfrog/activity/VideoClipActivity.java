/*
 * Activity with no behaviour beyond what BaseActivity provides.
 */
package com.kw.crazyfrog.activity;

import com.kw.crazyfrog.baseclass.BaseActivity;

public class VideoClipActivity extends BaseActivity {
}
