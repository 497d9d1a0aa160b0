// Stand-in for FSAF's Root.FileRoot (not served here): a file root, the handle plus its file name.
package com.github.k1rakishou.fsaf.file;

public class Root$FileRoot extends Root {
    public final String fileName;

    public Root$FileRoot(Object holder, String fileName) {
        super(holder);
        this.fileName = fileName;
    }
}
