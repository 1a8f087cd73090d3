/*
 * Holds the integer ids of bindable variables. The bindings' setVariable methods compare against
 * them; viewModel is 14, which both address bindings test as a literal. _all, 0, is the property
 * id that means the whole observable changed, and the onChange handlers accept only that id.
 */
package com.cyrevan.lapomme;

/**
 * Variable ids of this app's bindings, as AppDataBinderMapper.BrIdLookup names them.
 */
public class BR {
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int btnText = 2;
    public static final int listener = 3;
    public static final int suggestListener = 4;
    public static final int editText = 5;
    public static final int message = 6;
    public static final int itemClickListener = 7;
    public static final int emptyView = 8;
    public static final int isLoading = 9;
    public static final int shimmerLayout = 10;
    public static final int shimmerCount = 11;
    public static final int searchTxt = 12;
    public static final int isEnabled = 13;
    public static final int viewModel = 14;
    public static final int backgroundDrawable = 15;
    public static final int altBackgroundDrawable = 16;
    public static final int clickListener = 17;
    public static final int isSuccess = 18;
}
