// Stand-in for retrofit2.Call under the shrunk name the code imports (retrofit is served, this name is not): only named as a callback's parameter type.
package ig;

public class ApiCall<T> {
}
