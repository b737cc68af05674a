// Stand-in for the outside pull-to-refresh library (not served by any registry): how a header/footer moves while dragged.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale
}
