// Stand-in for AndroidX AppCompat's MenuBuilder.
package menu;

public class MenuModel {
}
