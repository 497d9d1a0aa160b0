// Stand-in for FSAF's Root.DirRoot (not served here): a directory root.
package com.github.k1rakishou.fsaf.file;

public class Root$DirRoot extends Root {
    public Root$DirRoot(Object holder) {
        super(holder);
    }
}
