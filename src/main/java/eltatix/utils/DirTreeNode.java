/*
 * Adapts DirInfo to the Swing TreeNode interface so that a directory can be shown in a tree view.
 * A node wraps either a directory or a file, never both. The public constructors make parentless
 * roots, and the children built in getChildren take this node as their parent. Every child query
 * goes through getChildren, which lists the directory once and keeps the result, so a node already
 * read does not see later disk changes.
 */
package eltatix.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * A node of a folder's tree: a directory, whose children are its subdirectories and then its
 * files, read when first needed; or a file, which is a leaf.
 */
public class DirTreeNode implements TreeNode
{
    private final DirTreeNode parent;
    private final DirInfo dir;
    private final File file;
    /**
     * Null until the first query; after that it holds the kept list, which is always empty for a
     * file.
     */
    private List<DirTreeNode> children;

    public DirTreeNode(DirInfo dir)
    {
        this(null, dir, null);
    }

    public DirTreeNode(File file)
    {
        this(null, null, file);
    }

    private DirTreeNode(DirTreeNode parent, DirInfo dir, File file)
    {
        this.parent = parent;
        this.dir = dir;
        this.file = file;
    }

    /**
     * Lists the directory on the first call; one that cannot be listed has no children.
     */
    private List<DirTreeNode> getChildren()
    {
        if (children == null)
        {
            children = new ArrayList<DirTreeNode>();
            if (dir != null)
            {
                try
                {
                    for (DirInfo subdir : dir.listDirs())
                        children.add(new DirTreeNode(this, subdir, null));
                    for (File subfile : dir.listFiles())
                        children.add(new DirTreeNode(this, null, subfile));
                }
                catch (IOException e)
                {
                    // A failure after some children were added leaves none rather than a partial
                    // list, and the empty list stays kept, so the directory is not listed again.
                    children.clear();
                }
            }
        }
        return children;
    }

    public TreeNode getChildAt(int childIndex)
    {
        return getChildren().get(childIndex);
    }

    public int getChildCount()
    {
        return getChildren().size();
    }

    public TreeNode getParent()
    {
        return parent;
    }

    public int getIndex(TreeNode node)
    {
        // DirTreeNode does not override equals, so only the very instance that getChildAt returned
        // is found; any other node gives -1.
        return getChildren().indexOf(node);
    }

    public boolean getAllowsChildren()
    {
        return dir != null;
    }

    public boolean isLeaf()
    {
        // An empty or unreadable directory also counts as a leaf, although getAllowsChildren is
        // true for it.
        return getChildCount() == 0;
    }

    public Enumeration<DirTreeNode> children()
    {
        return Collections.enumeration(getChildren());
    }

    /**
     * @return the last segment of the name
     */
    @Override
    public String toString()
    {
        return dir != null ? dir.getName() : file.getName();
    }
}
