// Stand-in for the Cardinal Mobile SDK's challenge screen styling; the app passes a default one.
package com.cardinalcommerce.shared.userinterfaces;

public class UiCustomization {
}
