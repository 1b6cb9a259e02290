// Stand-in for the runtime-permission library's request-fragment factory type: asks for one group
// of permissions and runs the given action once the system has answered.
package compat;

import java.util.List;

public interface RequestFragmentProvider {
    void request(List group, Runnable onDone);
}
