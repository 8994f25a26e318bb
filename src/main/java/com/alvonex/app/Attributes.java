package com.alvonex.app;

/**
 * The attr arrays passed to obtainStyledAttributes by TextViewPlus and the Lx web views; they are
 * the declare-styleables of res/values/attrs.xml.
 */
public final class Attributes {
    public static final class Styleable {
        public static final int[] Lx = R.styleable.Lx;
        public static final int[] TextViewPlus = R.styleable.TextViewPlus;
    }
}
