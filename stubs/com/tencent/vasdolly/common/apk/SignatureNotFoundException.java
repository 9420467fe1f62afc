// Stand-in for Tencent's VasDolly channel reader, which no registry here serves; only the members the app calls.
package com.tencent.vasdolly.common.apk;

public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
