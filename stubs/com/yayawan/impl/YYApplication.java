// Stand-in for the YaYaWan channel SDK's application class: a plain Application.
package com.yayawan.impl;

import android.app.Application;

public class YYApplication extends Application {
}
