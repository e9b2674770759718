// Stand-in for EasyFloat's permission callback (com.lzf.easyfloat, not served).
package com.lzf.easyfloat.interfaces;

public interface OnPermissionResult {
    void permissionResult(boolean granted);
}
