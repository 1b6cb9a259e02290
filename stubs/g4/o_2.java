// Stand-in for the ad network SDK's location value.
package g4;

public class o_2 {
}
