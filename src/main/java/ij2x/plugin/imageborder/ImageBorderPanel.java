package ij2x.plugin.imageborder;

import ij.IJ;
import ij.Prefs;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class ImageBorderPanel extends JPanel
{
  private JPanel panel = new JPanel();
  private ImageBorder imageborder;
  private Border imgBorder;
  
  /** Returns an ImageIcon, or null if the path was invalid. */
  public Icon createIcon(String key) {
    Icon icon = null;
    // On a platform matching none of the checks, dir stays empty and the bare file name is looked
    // up.
    String dir = "";
    // The icon directory is taken from the preferences, depending on the platform
    if (IJ.isMacintosh()) {
      dir = Prefs.getString("dirImageBorder1", "images/");
    } else if (IJ.isLinux()) {
      dir = Prefs.getString("dirImageBorder1", "images/");
    } else if (System.getProperty("os.name").startsWith("SunOS")) {
      dir = Prefs.getString("dirImageBorder", "images/");
    } else if (IJ.isWindows() || IJ.isVista()) {
      dir = Prefs.getString("dirImageBorder2", "images/");
    }

    String fileName = key + ".png";
    String path = dir + fileName;
    // A path without a leading slash resolves relative to this class's package; the preference
    // value must end with a separator, since the file name is appended directly.
    URL url = getClass().getResource(path);
    if (url != null) {
      icon = new ImageIcon(url);
    }
    return icon;
  }
  
  public Border createImageBorder()
  {
    /** 0   1   2
     *  3       4
     *  5   6   7 **/
    try {
      // Argument order follows the 0 to 7 layout above, clockwise-free: top row, middle sides,
      // then bottom row.
      imageborder = new ImageBorder(
          ((ImageIcon)createIcon( "upper_left" )).getImage(),
          ((ImageIcon)createIcon( "upper" )).getImage(),
          ((ImageIcon)createIcon( "upper_right" )).getImage(),
          ((ImageIcon)createIcon( "left_center" )).getImage(),
          ((ImageIcon)createIcon( "right_center" )).getImage(),
          ((ImageIcon)createIcon( "bottom_left" )).getImage(),
          ((ImageIcon)createIcon( "bottom_center" )).getImage(),
          ((ImageIcon)createIcon( "bottom_right" )).getImage());
    } catch (Exception ex) {
      imageborder = null;
      ex.printStackTrace();
    }
    // If any icon is missing, createIcon returns null and the cast-and-getImage chain throws; the
    // error is printed and this returns null, not a border from an earlier call.
    imgBorder = imageborder;

    return imgBorder;
  }
}
