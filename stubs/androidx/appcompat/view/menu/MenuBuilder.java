// Stand-in for AndroidX AppCompat's MenuBuilder.
package androidx.appcompat.view.menu;

/**
 * This class is empty, unlike AppCompat's menu model.
 */
public class MenuBuilder {
}
