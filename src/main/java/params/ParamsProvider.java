/*
 * Supplies a non-null map of string parameters on request.
 */
package params;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface ParamsProvider {

    @NotNull
    Map<String, String> getParams();
}
