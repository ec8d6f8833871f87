/*
 * Builds a one-row Tool Box strip for ImageJ in which eight command bars share one grid cell as
 * left-collapsing JXCollapsiblePanes, and the user steps through them as a ring numbered 1 to 8
 * with the arrow buttons or with a popup menu on the name label. Each step updates increment and
 * direction and fires an "incrementId" property change: from this panel for arrow clicks, and from
 * an Action for menu picks. propertyChange then runs the forward or backward switch, which toggles
 * collapsed states, sets which panes are visible and relabels the name label. Index k shows the
 * bar named barName[k-1], so 1 is the LUT bar and 8 the Command bar. The constructor builds the
 * actions and starts a sleeping timer thread, run(String) opens the frame around
 * createCollapsibleGUI, and closing the frame stops that thread and the Command bar's clock.
 */
package ij2x.plugin;

import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.Prefs;
import ij.WindowManager;
import ij.plugin.PlugIn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import org.jdesktop.swingx.JXCollapsiblePane;

/** This plugin implements the Collapsible Panel
 */
public class CollapsiblePane extends JPanel
	implements PlugIn, PropertyChangeListener, ActionListener, MouseListener, MouseMotionListener, Runnable
{
	
//用于映像资源本地化的ResourceBundle类     
 	protected static ResourceBundle resources;
//创建ImagePlus对象，该对象实现了映像数据和命令的统一结合    
	protected ImagePlus imp;
//可能是系统的LookandFeel界面机制 
	protected boolean systemLF;
//图标和3D边框 
	protected Icon icon;
	protected BevelBorder bb;
//灰色的边框 
	protected Border grayBorder;
//浅灰色的边框
	protected Border lightGrayBorder;
//各个工具条对应的命令面板
	protected JPanel[] commandPanel;
	
//创建leftButton rightButton parentButton;	
	protected JButton leftButton;
	protected JButton rightButton;
	/**
	 * Holds the button that sent the last action event; actionPerformed compares it with the three
	 * buttons to choose what to do.
	 */
	protected JButton parentButton;
//工具箱按钮 	 
	public static JButton toolboxButton;
//自定义创建的可折叠的Jpnale属性和变量     
 	private JXCollapsiblePane cp;
//各个工具条对应的可折叠面板  
	private JXCollapsiblePane control;    
	private JXCollapsiblePane lut;	
	private JXCollapsiblePane adjust;	
	private JXCollapsiblePane math;	
	private JXCollapsiblePane stack;  
	private JXCollapsiblePane icontrol;
	private JXCollapsiblePane movie;
	private JXCollapsiblePane trans;
	private JXCollapsiblePane empty;
    protected BorderLayout layout;                                         
// 图标目录在Prefs中的键，图标文件类型和图标名称
	private String imageDir;  
	/**
	 * Index 0 gives .gif and index 1 gives .png. The last argument of createButton picks one, so
	 * the arrows load PNG files and the toolbox button loads a GIF.
	 */
	private static String[] fileType = new String[] {".gif", ".png"};
	/**
	 * Filled in createCollapsibleGUI. Each row is passed whole to setIcon, where an entry's
	 * position in the row decides whether it is the normal, rollover or pressed icon.
	 */
	private String[][] imgName;
//标签上显示的工具条名称和对应的提示文字	
	private String[] barName;
	/**
	 * HTML tooltips for the name label: barNames[k] lists all eight bars in ring order, starting
	 * with barName[k]. The switches set both together, so the tooltip starts with the name shown
	 * on the label.
	 */
	private String[] barNames;	
	/**
	 * Static, so all instances share it. It is filled from the Prefs key held in imageDir, and
	 * createIcon sets it to "images/" when that lookup gives null.
	 */
	private static String dir;
//当前显示的工具条序号及其变化的控制变量  
    private int increment;
	/**
	 * The value last sent as the old value of "incrementId"; after each event it is set to the new
	 * index.
	 */
	private int oldInc;
	/**
	 * Set by each menu action to the index that was in effect before its jump.
	 */
	private int currentInc;
	/**
	 * Number of bars, set from commandPanel.length (8) when the GUI is built; the arrow steps wrap
	 * at it.
	 */
	private int length;	
//辅助ij对象	
	protected ImageJ ij;
//定时器线程及其运行标志
	private boolean running;
 	private boolean iscollapsed;
	private boolean iscollapsed1;
	private boolean iscollapsed2;	
	private Thread timer;
// 定义了容纳所有工具条的面板和两个标签		    	
	private JPanel collapsiblePane;	
	private JLabel nextCollapsLabel;
	private JLabel parentCollapsLabel;
//定义标签的宽度和高度，还有一个标识折叠方向的变量
	private int offset; 
	private int offsetHeight;	
	/**
	 * True after a left-arrow click or a menu jump, and false after a right-arrow click.
	 * propertyChange picks the forward or backward switch by it, and the setVisible methods use it
	 * to show or hide the neighbouring pane.
	 */
	private boolean direction;
	private boolean olddirection;
//定义可折叠信息的弹出菜单对应的属性信息
	private JPopupMenu pm;	
	/**
	 * Static map from each action's Action.NAME, which is its command string such as "lut", to the
	 * action, so getAction can find it by the string that addPopupMenu passes. It is replaced each
	 * time createCollapsibleGUI runs.
	 */
	private static Hashtable<Object, Action> barTable;
	private static Action latestAction;
//资源键的后缀和各个工具条的命令名 	
	public static final String imageSuffix = "Image";	
	/**
	 * addPopupItem appends these to a command name to form resource keys: "lut" reads "lutLabel"
	 * for the item text and "lutAction" for its action command.
	 */
	public static final String labelSuffix = "Label";
	public static final String actionSuffix = "Action";	
	/**
	 * Each string is the NAME of one bar action and the key of one popup item. A pick jumps to an
	 * index: command to 8, lut to 1, stack to 2, math to 3, imagetype to 4, trans to 5, adjust to
	 * 6 and movie to 7.
	 */
	public static final String commandAction   = "command";
	public static final String lutAction   = "lut";
	public static final String stackAction  = "stack";
	public static final String mathAction   = "math";
	public static final String imagetypeAction   = "imagetype";
	public static final String transAction  = "trans";
	public static final String adjustAction = "adjust";
	public static final String movieAction = "movie";	
//后面这几个变量在空间是否可以选择的条件上起了作用。这个只在setEnabled语句中使用到 
	private boolean isCommandAction;
	private boolean isLutAction;
	private boolean isStackAction;
	private boolean isMathAction;
	private boolean isImagetypeAction;
	private boolean isTransAction;
	private boolean isAdjustAction;
	private boolean isMovieAction;
//存放8个工具条的动作信息
    private Action[] allBarActions;
    /**
     * Started in createCollapsibleGUI and stopped by the frame's close handler, so its clock runs
     * from GUI creation until the Tool Box closes.
     */
    private ij2x.Command_Bar commandBar;					       	
	/**
	 * Prefs key under which the frame's screen position is saved on close and read back in
	 * run(String).
	 */
	static final String LOC_KEY = "toolbox.loc";
//加载资源文件CollapsiblePane.properties，缺失时退出                    
	static 
	{
		// If the resource bundle is missing, the class fails to load, and with it only the
		// plugin.
		try 
		{
//按照默认的语言环境加载资源文件              
			resources = ResourceBundle.getBundle("ij2x.plugin.frame.resources.CollapsiblePane", Locale.getDefault());

		} catch (MissingResourceException mre) 
		{
			System.err.println("resources/CollapsiblePane.properties not found");
			// Only this plug-in fails to load; ImageJ goes on.
			throw mre;
		}
	}

//对CollapsiblePane类的构造函数进行定义
	public CollapsiblePane() 
	{
//创建3D边框对象 
		super();
		grayBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.gray, Color.lightGray);

		lightGrayBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.lightGray, Color.lightGray);
//初始化一些变量       
		imageDir = "stIcon";
		// Index 8 makes the Command bar the first one shown. oldInc starts at 0, which no bar has,
		// so the first "incrementId" event carries distinct old and new values.
		increment = 8;
		oldInc = 0;
	 	running = false;
		// Width in pixels of the name label; createCollapsibleGUI raises it to 90 on Macintosh.
		offset = 80;	
		isCommandAction    = false;
		isLutAction    = false;
		isStackAction   = false;
		isMathAction    = false;
		isImagetypeAction    = false;
		isTransAction   = false;
		isAdjustAction  = false;
		isMovieAction = false;
		// Each action reads its flag in its constructor, so the flags are set first and all bar
		// actions start enabled.
		resetEnabledMenuItem();
		allBarActions = new Action[] 
			{				
				new CommandAction(),
				new LutAction(), 
				new StackAction(), 
				new MathAction(), 
				new ImagetypeAction(),
				new TransAction(), 
				new AdjustAction(), 
				new MovieAction() 
			};
		// ij is fetched again in run(String), which uses it for the frame's default position.
		ij = IJ.getInstance();
//启动timer定时器   
		start();
	}

	/**
	 * PlugIn entry point: wraps the strip built by createCollapsibleGUI in a non-resizable frame
	 * titled Tool Box and shows it.
	 */
	public void run(String arg) 
	{
//直接在IJ实例中获取ImageJ实例              
		ij = IJ.getInstance();	
		final JFrame frame = new JFrame("Tool Box");
		// Closing is left to the listener below. It disposes the frame, then saves the frame's
		// position, unregisters it and stops both timers.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				frame.dispose();
				Prefs.saveLocation(LOC_KEY, frame.getLocation());
				WindowManager.removeWindow(frame);
				// The timer and the Command bar's clock stop with the window.
				stop();
				commandBar.stop();
			}

			public void windowActivated(WindowEvent e) {
				// Registers the frame with WindowManager as the current window each time it is
				// activated.
				WindowManager.setWindow(frame);
			}
		});
		// The strip is added before pack so that the packed size covers the buttons, the label and
		// the bars.
		frame.getContentPane().add(createCollapsibleGUI());
		frame.setResizable(false);
		frame.pack();
		// Without a saved location the strip goes under the ImageJ window, as the Command Bar does.
		Point loc = Prefs.getLocation(LOC_KEY);
		// Example: an ImageJ window at (100, 40) that is 120 pixels high puts the strip at (100,
		// 160), right under it.
		frame.setLocation(loc != null ? loc : new Point(ij.getLocation().x, ij.getLocation().y + ij.getHeight()));
		frame.setVisible(true);
	}
//创建折叠GUI面板并返回面板对象 
 	public JPanel createCollapsibleGUI() 
 	{	
//创建容纳所有工具条的面板和标签		
		collapsiblePane = new JPanel();
		nextCollapsLabel = new JLabel("",SwingConstants.CENTER);
		parentCollapsLabel = new JLabel("",SwingConstants.CENTER);
		// Only the name label opens the popup menu on a press. The motion listener on the whole
		// strip refreshes the arrow tooltips and the image-type state as the mouse moves.
		parentCollapsLabel.addMouseListener(this);
		collapsiblePane.addMouseMotionListener(this);   
// 创建hashtable，将所有的Action按名称存储                                 
		barTable = new Hashtable<Object, Action>();
		// The actions already exist from the constructor. The table is filled before the popup
		// menu is built because addPopupItem looks each action up in it.
		Action[] actions = getActions();
		for (int i = 0; i < actions.length; i++) 
		{
			Action a = actions[i];
			barTable.put(a.getValue(Action.NAME), a);
		}	
//创建弹出式菜单                
		pm = new JPopupMenu();
		addPopupMenu(pm);

//从ij.Prefs中读取图标目录    
		dir = Prefs.getString(imageDir);
//创建各个向左折叠的JXCollapsiblePane面板           
		JXCollapsiblePane.Direction directionAll = JXCollapsiblePane.Direction.LEFT;
		empty = new JXCollapsiblePane();
		control = new JXCollapsiblePane(directionAll);
		lut = new JXCollapsiblePane(directionAll);
		stack = new JXCollapsiblePane(directionAll);
		math = new JXCollapsiblePane(directionAll);
		icontrol = new JXCollapsiblePane(directionAll);
		trans = new JXCollapsiblePane(directionAll);
		adjust = new JXCollapsiblePane(directionAll);
		movie = new JXCollapsiblePane(directionAll);	
		// A pane collapsed to the left with animation stays empty when it is expanded while
		// hidden, as the arrows do to the bars they pass; without animation it shows again.
		for (JXCollapsiblePane pane : panes())
			pane.setAnimated(false);
		imgName = new String [5][3];
//每行依次为普通、悬停和按下时的图标：左按钮   
		imgName[0][0] = "play";
		imgName[0][1] = "play_ro";
		imgName[0][2] = "stop";
//右按钮的图标  
		imgName[1][0] = "play_left";
		imgName[1][1] = "play_left_ro";
		imgName[1][2] = "stop_left";
//停止图标 
		imgName[2][0] = "stop";
		imgName[2][1] = "stop";
		imgName[2][2] = "stop";

		imgName[3][0] = "stop_left";
		imgName[3][1] = "stop_left";
		imgName[3][2] = "stop_left";
//工具箱按钮的图标 
		imgName[4][0] = "s_toolbar";
		imgName[4][1] = "s_toolbar_ro";
		imgName[4][2] = "s_toolbar_press";
// 标签上显示的工具条名称和提示文字
		barName = new String[8];
		barNames = new String[8];	
		barNames[0] = "<html><p>LUT Bar</p><p>Stack Bar</p><p>Math Bar</p><p>Imagetype Bar</p><p>Transform Bar</p><p>Adjust Bar</p><p>Movie Bar</p><p>Command Bar</p></html>";
		barNames[1] = "<html><p>Stack Bar</p><p>Math Bar</p><p>Imagetype Bar</p><p>Transform Bar</p><p>Adjust Bar</p><p>Movie Bar</p><p>Command Bar</p><p>LUT Bar</p></html>";
		barNames[2] = "<html><p>Math Bar</p><p>Imagetype Bar</p><p>Transform Bar</p><p>Adjust Bar</p><p>Movie Bar</p><p>Command Bar</p><p>LUT Bar</p><p>Stack Bar</p></html>";
		barNames[3] = "<html><p>Imagetype Bar</p><p>Transform Bar</p><p>Adjust Bar</p><p>Movie Bar</p><p>Command Bar</p><p>LUT Bar</p><p>Stack Bar</p><p>Math Bar</p></html>";
		barNames[4] = "<html><p>Transform Bar</p><p>Adjust Bar</p><p>Movie Bar</p><p>Command Bar</p><p>LUT Bar</p><p>Stack Bar</p><p>Math Bar</p><p>Imagetype Bar</p></html>";
		barNames[5] = "<html><p>Adjust Bar</p><p>Movie Bar</p><p>Command Bar</p><p>LUT Bar</p><p>Stack Bar</p><p>Math Bar</p><p>Imagetype Bar</p><p>Transform Bar</p></html>";
		barNames[6] = "<html><p>Movie Bar</p><p>Command Bar</p><p>LUT Bar</p><p>Stack Bar</p><p>Math Bar</p><p>Imagetype Bar</p><p>Transform Bar</p><p>Adjust Bar</p></html>";
		barNames[7] = "<html><p>Command Bar</p><p>LUT Bar</p><p>Stack Bar</p><p>Math Bar</p><p>Imagetype Bar</p><p>Transform Bar</p><p>Adjust Bar</p><p>Movie Bar</p></html>";
		// barName[k-1] is the label text for index k, so index 1 reads LUT Bar and index 8 reads
		// Command Bar.
		barName[0] = "LUT Bar";
		barName[1] = "Stack Bar";
		barName[2] = "Math Bar";
		barName[3] = "Imagetype Bar";
		barName[4] = "Transform Bar";
		barName[5] = "Adjust Bar";
		barName[6] = "Movie Bar";
		barName[7] = "Command Bar";
//创建各个工具条的命令面板   
		commandPanel = new JPanel[8];		
		length = commandPanel.length;	  
		commandBar = new ij2x.Command_Bar();
		// For k from 1 to 7, panel k is the bar shown at index k; panel 0 is the one shown at
		// index 8, matching barName.
		commandPanel[0] = commandBar.createCommandBar();
		// The Command bar's clock ticks here too, as in its own frame.
		commandBar.start();
		commandPanel[1] = new LutPanel().createControlBar();
		commandPanel[2] = new StackControlPanel().controlButton();
		commandPanel[3] = new ij2x.Math_Commands_Bar().createMathCommandsBar();
		commandPanel[4] = new ImageTypePanel().createControlBar();
		commandPanel[5] = new TransformPanel().controlButton();
		commandPanel[6] = new AdjustPanel().createControlBar();
		commandPanel[7] = new MovieControllerPanel().controlButton();	
//将命令面板放入各自的可折叠面板        				 
		control.add(commandPanel[0]);
		lut.add(commandPanel[1]);
		stack.add(commandPanel[2]);
		math.add(commandPanel[3]);
		icontrol.add(commandPanel[4]);
		trans.add(commandPanel[5]);
		adjust.add(commandPanel[6]);
		movie.add(commandPanel[7]);
//创建按钮
		leftButton = createButton(leftButton, "Next: LUT Bar",control, imgName[0],1);
		rightButton = createButton(rightButton, "Next: Movie Bar",control,imgName[1],1);
		toolboxButton = createButton(toolboxButton,"Tool Box",control,imgName[4],0);	
//调用观察指定属性变化的方法           
  		addPropertyChangeListener(this);  
// 调用Panel面板的GridBagLayout格栅布局类的函数。		
		collapsiblePane.setLayout(new GridBagLayout());
  		nextCollapsLabel.setText("ToolBox");
		nextCollapsLabel.setEnabled(false);
//设置工具条名称标签的大小，高度与按钮一致           
		offsetHeight = (int)leftButton.getPreferredSize().getHeight();
		if (IJ.isMacintosh())
			offset = 90;

		// Giving the minimum, maximum and preferred size the same value keeps the label width
		// fixed whichever bar name it shows.
		parentCollapsLabel.setMinimumSize(new Dimension(offset,offsetHeight));
		parentCollapsLabel.setMaximumSize(new Dimension(offset,offsetHeight));
		parentCollapsLabel.setPreferredSize(new Dimension(offset,offsetHeight));
		parentCollapsLabel.setText("Command Bar");
 		parentCollapsLabel.setToolTipText(barNames[7]);
//后面是对其辅助面板GridBagConstraints()格栅布局限制的设置
		collapsiblePane.add(leftButton, 	new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
																	  GridBagConstraints.NONE,
																	  new Insets(0,0,0,0), 0, 0));		
		collapsiblePane.add(parentCollapsLabel, new GridBagConstraints(1, 0, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, 
															   		   GridBagConstraints.NONE,
															   		   new Insets(0,0,0,0), 0, 0));

		// stackPanels adds all eight bar panes to this same panel in column 2 and returns it, so
		// the assignment keeps the same object.
		collapsiblePane = stackPanels();
		// The right arrow goes in column 3 and the toolbox button in column 4, after the shared
		// bar cell.
		collapsiblePane.add(rightButton, 	new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, 
																	  GridBagConstraints.NONE,
																	  new Insets(0,0,0,0), 0, 0));
		collapsiblePane.add(toolboxButton,		new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, 
																	  GridBagConstraints.NONE,
																	  new Insets(0,0,0,0), 0, 0));
																																	  		
		// Applies the starting index 8 through the forward switch. Every pane except movie is
		// expanded and control is made visible; movie also stays visible because direction is
		// still false. The label reads Command Bar.
		this.setIncrementCollapsedPane();
		return collapsiblePane ;
	}
// 将所有可折叠面板叠放在同一个格栅单元中             
	JPanel stackPanels()
	{
		collapsiblePane.add(control, 			new GridBagConstraints(2, 0, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, 
																	  GridBagConstraints.NONE,
																	  new Insets(0,0,0,0), 0, 0));
		collapsiblePane.add(lut,					new GridBagConstraints(2, 0, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, 
																	   GridBagConstraints.NONE,
																	   new Insets(0,0,0,0), 0, 0));		
		collapsiblePane.add(stack,				new GridBagConstraints(2, 0, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, 
	   																	   GridBagConstraints.NONE,
	   																	   new Insets(0,0,0,0), 0, 0));
		collapsiblePane.add(math,				new GridBagConstraints(2, 0, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, 
	   																	   GridBagConstraints.NONE,
	   																	   new Insets(0,0,0,0), 0, 0));
		collapsiblePane.add(icontrol,			new GridBagConstraints(2, 0, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, 
	   																	   GridBagConstraints.NONE,
	   																	   new Insets(0,0,0,0), 0, 0));
		collapsiblePane.add(trans,				new GridBagConstraints(2, 0, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, 
	   																	   GridBagConstraints.NONE,
	   																	   new Insets(0,0,0,0), 0, 0));
		collapsiblePane.add(adjust,				new GridBagConstraints(2, 0, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, 
	   																	   GridBagConstraints.NONE,
	   																	   new Insets(0,0,0,0), 0, 0));
		collapsiblePane.add(movie,				new GridBagConstraints(2, 0, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, 
	   																	   GridBagConstraints.NONE,
	   																	   new Insets(0,0,0,0), 0, 0));
		return collapsiblePane;
	}
//创建和分配按钮
	private JButton createButton(JButton action, String tooltip, JXCollapsiblePane cp, String[] iconName, int i)
	{
		action = new JButton();
		action.setText("");
		action.setToolTipText(tooltip);
		action.addActionListener(this);
		// The motion listener lets mouseMoved refresh the tooltips while the pointer is over the
		// button.
		action.addMouseMotionListener(this);				
									       	    
		setIcon(action,iconName, i);
		setBorderlessButton(action);
		return action;		
	}
//定义一个无边框的按钮
	void setBorderlessButton(JButton button) 
	{
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setFocusPainted(false);
	}
//创建相应的按钮图标	
	private Icon createIcon(String key, int i ) 
	{
		Icon icon = null;
  	  
//构造当前文件的名字
		String fileName = key +getFileType(i);

   	    String path = null;
   	 
		// With no directory in Prefs, the static dir falls back to "images/" for this call and
		// later ones.
		if (getImageDir() == null)
			
			dir= "images/";   	 
   		
   		path = getImageDir() + fileName;
   		
   	    try {

	         // Class.getResource resolves a path without a leading slash against this class's
	         // package, and a path with one from the classpath root.
	         URL url = getClass().getResource(path);
	      	 Image image = Toolkit.getDefaultToolkit().createImage(url);
	         // Only a found URL yields an icon; otherwise the method returns null.
	         if (url != null) 
	         	icon = new ImageIcon(image);
   	    } catch (Exception ex) 
  	    	{}
   	    
   	    return icon;
	}
//设置对应于按钮的图标	
	void setIcon(JButton action, String[] iconName, int j)
	{
		for(int i=0; i<iconName.length; i++)
		{
			if (i==0)
				action.setIcon(createIcon(iconName[i],j));
		 	else if (i==1)
				action.setRolloverIcon(createIcon(iconName[i],j));		 		
		 	else if (i==2)		 	
				action.setPressedIcon(createIcon(iconName[i],j));			
		}
	}
//获取图标的类型	
 	private String getFileType(int i) 
 	{
    	// i must be 0 or 1, the indexes of fileType.
    	return fileType[i];
 	}
//获取图标的路径
 	private String getImageDir() 
 	{
    	return dir;
 	}
	
	/**
	 * Handles the three buttons. The toolbox button raises the ImageJ window and stops there. Each
	 * arrow moves the index one step around the ring from 1 to length and fires "incrementId", so
	 * propertyChange updates the bars.
	 */
	public void actionPerformed(ActionEvent e) 
	{
 		// With no current image, ImageTypePanel.updateState is called before any button is
 		// handled.
 		imp = WindowManager.getCurrentImage();
 		if(imp == null)
		{	ImageTypePanel.updateState();
		}	
		
		parentButton = (JButton)e.getSource();		
				
		if(parentButton.equals(toolboxButton))
		{
			IJ.getInstance().toFront();
			return;
		}
		else if(parentButton.equals(leftButton))	
		{
				if(!direction)
				{	direction = true;
 				}
				// Forward wraps: from 8 the index goes to 1; otherwise it goes up by one, e.g.
				// from 3 to 4.
				if(increment == length)	
				{	increment=1;
					
				}	
				else increment++;				
		}
		else if(parentButton.equals(rightButton))	
		{
			if(direction)
			{	direction = false;
			}					
			// Backward wraps the other way: from 1 the index goes to 8; otherwise it goes down by
			// one.
			if(increment == 1)	
			{	increment = length ;
			}	
			else increment--;							
		}		
		// PropertyChangeSupport drops events whose old and new values are equal, so oldInc is
		// moved off the new value to make sure this event is delivered.
		if(increment == oldInc)
		  {	  oldInc--;  
		  }
		// Delivered synchronously to this panel's propertyChange, so the bars are updated before
		// oldInc changes.
		firePropertyChange("incrementId", oldInc, increment);
		oldInc = increment;

	}
	public void mouseDragged(MouseEvent e)
	{}
	/**
	 * Runs for motion over the strip and over the buttons. On every move it repaints the strip and
	 * refreshes ImageTypePanel. When the point lies inside either arrow's bounds, it sets both
	 * tooltips to the bars one step forward and one step back.
	 */
	public void mouseMoved(MouseEvent e) 
	{
		Rectangle boundLeft = leftButton.getBounds();
		Rectangle boundRight = rightButton.getBounds();
		Point inside = e.getPoint();				
		collapsiblePane.repaint();
		ImageTypePanel.updateState();
	   	if (boundLeft.contains(inside)||boundRight.contains(inside))
	   	{
			// Left names barName[increment % 8] and right names barName[(increment + 6) % 8]. For
			// example, at index 1 left says Stack Bar and right says Command Bar; at index 8 left
			// says LUT Bar and right says Movie Bar.
			switch(increment)
   			{   
				case 1 : leftButton.setToolTipText("Next: Stack Bar"); 
						 rightButton.setToolTipText("Next: Command Bar");
						 
				 		 break;
					case 2 : leftButton.setToolTipText("Next: Math Bar"); 
							 rightButton.setToolTipText("Next: LUT Bar");
							
							 break;					 		
						case 3 : leftButton.setToolTipText("Next: Imagetype Bar"); 
								 rightButton.setToolTipText("Next: Stack Bar");	
								 						
								 break;
							case 4 : leftButton.setToolTipText("Next: Transform Bar"); 
									 rightButton.setToolTipText("Next: Math Bar");	
									
									 break;												 					 		
								case 5 : leftButton.setToolTipText("Next: Adjust Bar"); 
										 rightButton.setToolTipText("Next: ImageType Bar");	
							
										 break;
									case 6 : leftButton.setToolTipText("Next: Movie Bar");
										 	 rightButton.setToolTipText("Next: Transform Bar");
										 
										 	 break;
		  				
										case 7 : leftButton.setToolTipText("Next: Command Bar");
										 		 rightButton.setToolTipText("Next: Adjust Bar");
										 		
										 		 break;
											case 8 : leftButton.setToolTipText("Next: LUT Bar");
										 		 	 rightButton.setToolTipText("Next: Movie Bar");
										 		 
										 		 	 break;
		  				 		  	
		  			default : break;
   			}
	   	}	   			   	
	}
// 改变事件	
	public void propertyChange(PropertyChangeEvent e)
	{	
 		// Runs on every event, including the actions' own "enabled" changes; only "incrementId"
 		// moves the bars.
 		nextCollapsLabel.setEnabled(false);
		 		
		// direction decides which switch reads the new index; both switches name the label from
		// barName[increment - 1].
		if(e.getPropertyName().equals("incrementId") && direction)
		{		
			setIncrementCollapsedPane();						
		}
	  	else if(e.getPropertyName().equals("incrementId") && !direction) 
	  	{
			setDecrementCollapsedPane();					 				 	
	  	}	
	}
//向左切换时显示对应的工具条
	void setIncrementCollapsedPane()
	{
			// Forward step to index k: the pane at position k in panes() order, which was the bar
			// shown until now, is toggled, so after a forward walk it collapses. setVisible keeps
			// it visible with the next pane beside it, and that pane takes the space. Example:
			// from 1 to 2 the lut pane collapses and stack appears, labelled Stack Bar.
			switch (increment)
			{
				case 1 : control.setCollapsed(!control.isCollapsed());
							 			setVisible1(1);
							 			parentCollapsLabel.setText(barName[0]);
						 				parentCollapsLabel.setToolTipText(barNames[0]);	 
						 	
				 				   break;
				case 2 : lut.setCollapsed(!lut.isCollapsed());
													 				
													 			setVisible2(2);

								parentCollapsLabel.setText(barName[1]);
						 		parentCollapsLabel.setToolTipText(barNames[1]);	 

									   			break;				
			     	case 3 : stack.setCollapsed(!stack.isCollapsed());
								 			setVisible3(3);

								parentCollapsLabel.setText(barName[2]);
						 		parentCollapsLabel.setToolTipText(barNames[2]);	 
									   	
				 			 break;        
				 				      			       
     			case 4 : math.setCollapsed(!math.isCollapsed());
								 			setVisible4(4);

								parentCollapsLabel.setText(barName[3]);
						 		parentCollapsLabel.setToolTipText(barNames[3]);	 

			  			break;
			  		case 5 : icontrol.setCollapsed(!icontrol.isCollapsed());										 			

								 			setVisible5(5);

								parentCollapsLabel.setText(barName[4]);
						 		parentCollapsLabel.setToolTipText(barNames[4]);	 

			  			break;
			  			
			  		case 6 : trans.setCollapsed(!trans.isCollapsed());														 					    
    						 			setVisible6(6);

								parentCollapsLabel.setText(barName[5]);
						 		parentCollapsLabel.setToolTipText(barNames[5]);	 
													 				
			  			break;
			  		case 7 : adjust.setCollapsed(!adjust.isCollapsed());																 			    									 		

								 			setVisible7(7);

								parentCollapsLabel.setText(barName[6]);
						 		parentCollapsLabel.setToolTipText(barNames[6]);	 
								 			
				 			  			break;
			  			
			  		// Wrapping to 8 does not toggle a single pane. resetCollapsiblePane expands
			  		// every collapsed pane except movie, so control reappears at full width.
			  		case 8 : resetCollapsiblePane();
								 			setVisible8(8);

								parentCollapsLabel.setText(barName[7]);
						 		parentCollapsLabel.setToolTipText(barNames[7]);	 
				 	  		
				 	  		break;
						
			default : break;
			} 
			
	}
//向右切换时显示对应的工具条			
	void setDecrementCollapsedPane()
	{
			// Backward step to index k: the pane at position k + 1, collapsed when the walk went
			// forward past it, is toggled back open and made visible. The pane on its right is
			// hidden because direction is false. Example: from 3 to 2 stack expands and math is
			// hidden, labelled Stack Bar.
			switch (increment)
			{
				case 1 : lut.setCollapsed(!lut.isCollapsed());
													 				
							 			setVisible2(2);

								parentCollapsLabel.setText(barName[0]);
						 		parentCollapsLabel.setToolTipText(barNames[0]);	 

						break;					
				case 2 : stack.setCollapsed(!stack.isCollapsed());
							 			setVisible3(3);
							 			parentCollapsLabel.setText(barName[1]);
						 				parentCollapsLabel.setToolTipText(barNames[1]);	 
						 	
				    			break;
				case 3 : math.setCollapsed(!math.isCollapsed());
							 			setVisible4(4);

								parentCollapsLabel.setText(barName[2]);
						 		parentCollapsLabel.setToolTipText(barNames[2]);	 

			        			break;
			        	case 4 : icontrol.setCollapsed(!icontrol.isCollapsed());
							 			setVisible5(5);

								parentCollapsLabel.setText(barName[3]);
						 		parentCollapsLabel.setToolTipText(barNames[3]);	 
								
			        			break;
			  		case 5 : 
			  					trans.setCollapsed(!trans.isCollapsed());
							 			setVisible6(6);

								parentCollapsLabel.setText(barName[4]);
						 		parentCollapsLabel.setToolTipText(barNames[4]);	 
								
			        			break;
			        	case 6 : adjust.setCollapsed(!adjust.isCollapsed());
										
							 			setVisible7(7);

								parentCollapsLabel.setText(barName[5]);
						 		parentCollapsLabel.setToolTipText(barNames[5]);	 
								
			        			break;
			        	case 7 : 
			        				// From index 8, where control is expanded, the movie bar has
			        				// to come back. Every pane is toggled, then movie is toggled
			        				// again. Starting from all expanded, the others end collapsed
			        				// and movie ends expanded, with control and movie visible.
			        				setCollapsiblePane();
							        setVisible8(8);
							        movie.setCollapsed(!movie.isCollapsed());
									parentCollapsLabel.setText(barName[6]);
						 			parentCollapsLabel.setToolTipText(barNames[6]);	 
			        				break;							        				
			  					
   				// Going back from 1 to 8 reopens the collapsed control pane and hides lut beside
   				// it.
   				case 8 : 	   control.setCollapsed(!control.isCollapsed());										 										 				
										 							 			
				   				   	setVisible1(1);
				   				   	parentCollapsLabel.setText(barName[7]);
						 			parentCollapsLabel.setToolTipText(barNames[7]);	 										   
				 				   break;

				default : break;
			}
			
	}
//只显示第1个工具条，按方向决定是否显示下一个				
	void setVisible1(int inc)
	{
		// Each setVisibleN does nothing unless inc equals N. It shows pane N, shows pane N + 1
		// only when direction is true, and hides the other six.
		if(1 == inc)
		{
			control.setVisible(true);
			lut.setVisible(direction);
			stack.setVisible(false);
			math.setVisible(false);
			icontrol.setVisible(false);
			trans.setVisible(false);
			adjust.setVisible(false);
			movie.setVisible(false);
		}
	}
			
	void setVisible2(int inc)
	{
		if(2 == inc)
		{
			control.setVisible(false);
			lut.setVisible(true);
			stack.setVisible(direction);
			math.setVisible(false);
			icontrol.setVisible(false);
			trans.setVisible(false);
			adjust.setVisible(false);
			movie.setVisible(false);
		}
	}
			
	void setVisible3(int inc)
	{
		if(3 == inc)
		{
			control.setVisible(false);
			lut.setVisible(false);
			stack.setVisible(true);
			math.setVisible(direction);
			icontrol.setVisible(false);
			trans.setVisible(false);
			adjust.setVisible(false);
			movie.setVisible(false);
		}
	}
			
	void setVisible4(int inc)
	{
		if(4 == inc)
		{
			control.setVisible(false);
			lut.setVisible(false);
			stack.setVisible(false);
			math.setVisible(true);
			icontrol.setVisible(direction);
			trans.setVisible(false);
			adjust.setVisible(false);
			movie.setVisible(false);
		}
	}
			
	void setVisible5(int inc)
	{
		if(5 == inc)
		{
			control.setVisible(false);
			lut.setVisible(false);
			stack.setVisible(false);
			math.setVisible(false);
			icontrol.setVisible(true);
			trans.setVisible(direction);
			adjust.setVisible(false);
			movie.setVisible(false);
		}
	}
			
	void setVisible6(int inc)
	{
		if(6 == inc)
		{
			control.setVisible(false);
			lut.setVisible(false);
			stack.setVisible(false);
			math.setVisible(false);
			icontrol.setVisible(false);
			trans.setVisible(true);
			adjust.setVisible(direction);
			movie.setVisible(false);
		}
	}
			
	void setVisible7(int inc)
	{
		if(7 == inc)
		{
			control.setVisible(false);
			lut.setVisible(false);
			stack.setVisible(false);
			math.setVisible(false);
			icontrol.setVisible(false);
			trans.setVisible(false);
			adjust.setVisible(true);
			movie.setVisible(direction);
		}
	}
			
	void setVisible8(int inc)
	{
		if(8 == inc)
		{
			// At index 8 the control pane is shown, and the movie pane beside it only when going
			// backward, where it is the bar shown next.
			control.setVisible(true);
			lut.setVisible(false);
			stack.setVisible(false);
			math.setVisible(false);
			icontrol.setVisible(false);
			trans.setVisible(false);
			adjust.setVisible(false);
			movie.setVisible(!direction);
		}
	}
//切换所有面板的折叠状态            
 	void setCollapsiblePane()	
	{
			
		// Toggles each of the eight panes once, inverting every collapsed state; the backward step
		// to index 7 relies on this.
		for(int i=1; i<(length+1); i++)
		{	switch (i)
			{
				case 1 : control.setCollapsed(!control.isCollapsed());										 										 				
									break;
				case 2 : lut.setCollapsed(!lut.isCollapsed());										 										 				
									break;
    		
				case 3 : stack.setCollapsed(!stack.isCollapsed());
									break;				
				case 4 : math.setCollapsed(!math.isCollapsed());
									break;
				case 5 : icontrol.setCollapsed(!icontrol.isCollapsed());
									break;
				case 6 : trans.setCollapsed(!trans.isCollapsed());
									break;
				case 7 : adjust.setCollapsed(!adjust.isCollapsed());
									break;

				case 8 : movie.setCollapsed(!movie.isCollapsed());
									break;								
				default : break;
			}	
		}
	}
//展开除当前序号以外所有已折叠的面板				
	void resetCollapsiblePane()	
	{
		// Expands every collapsed pane whose position differs from increment and leaves the pane
		// at that position as it was; at index 8 that pane is movie.
		for(int i=1; i<(length+1); i++)
		{	switch (i)
			{
				case 1 : if (i!=increment){
							if (control.isCollapsed())
									control.setCollapsed(!control.isCollapsed());}										 										 				
									break;
					case 2 : if (i!=increment){
							if (lut.isCollapsed())
										lut.setCollapsed(!lut.isCollapsed());}										 										 				
										break;				    		
				     	case 3 : if (i!=increment){
							if (stack.isCollapsed())
										stack.setCollapsed(!stack.isCollapsed());}
										break;				
					case 4 : if (i!=increment){
							if (math.isCollapsed())
										math.setCollapsed(!math.isCollapsed());}
										break;
					case 5 : if (i!=increment) {
							if (icontrol.isCollapsed())
										icontrol.setCollapsed(!icontrol.isCollapsed());}
										break;
					case 6 : if (i!=increment) {
							if (trans.isCollapsed())
										trans.setCollapsed(!trans.isCollapsed());}
										break;				
					case 7 : if (i!=increment) {
							if (adjust.isCollapsed())
										adjust.setCollapsed(!adjust.isCollapsed());}
										break;
					case 8 : if (i!=increment) {
							if (movie.isCollapsed())
										movie.setCollapsed(!movie.isCollapsed());}
										break;								
					default : break;
			}	
		}
			
	}
// 组装弹出菜单	
	void addPopupMenu(JPopupMenu pm) 
	{
		
		// Adds one item per bar, in the order command, lut, stack, math, imagetype, trans, adjust,
		// movie.
		addPopupItem(commandAction, pm);
		addPopupItem(lutAction, pm);	
		addPopupItem(stackAction, pm);
		addPopupItem(mathAction, pm);
		addPopupItem(imagetypeAction, pm);
		addPopupItem(transAction, pm);
		addPopupItem(adjustAction, pm);
		addPopupItem(movieAction, pm);
	}
//添加一个菜单项			
	void addPopupItem(String cmd, JPopupMenu pm) 
	{
		// Either lookup yields null when its resource key is missing; a null label gives an item
		// without text.
		String astr    = getResourceString(cmd + actionSuffix);
		String lstr = getResourceString(cmd + labelSuffix);

//创建菜单子项 		
 		JMenuItem mi = new JMenuItem(lstr);
//设置菜单项的命令，资源中没有时使用cmd
		if (astr != null) 
			mi.setActionCommand(astr);
		else 
			mi.setActionCommand(cmd);
//调用getAction方法
		Action a = getAction(cmd);
		// An item with no matching action in barTable is added disabled.
		if (a != null) 
		{
			mi.addActionListener(a);
			// Registers this panel on the action, so the "incrementId" event that the action fires
			// reaches propertyChange.
			a.addPropertyChangeListener(this );
			mi.setEnabled(a.isEnabled());
		} 
		else
			mi.setEnabled(false);
		pm.add(mi);
	}
	
	/**
	 * Builds a listener that copies an action's name and enabled state onto the given button or
	 * menu item.
	 */
	protected PropertyChangeListener createActionChangeListener(AbstractButton b) 
	{
		return new ActionChangedListener(b);
	}
 
//监听Action的属性变化并更新按钮
	private  class ActionChangedListener implements PropertyChangeListener 
	{
		
		AbstractButton menuItem;

		ActionChangedListener(AbstractButton mi) 
		{
			super();
			this.menuItem = mi;
		}
		public void propertyChange(PropertyChangeEvent e) 
		{
			String propertyName = e.getPropertyName();
			// Only NAME and "enabled" are copied; any other property is ignored.
			if (e.getPropertyName().equals(Action.NAME)) 
			{
				String text = (String) e.getNewValue();
				menuItem.setText(text);
			} 
			else if (propertyName.equals("enabled")) 
			{
				Boolean enabledState = (Boolean) e.getNewValue();
				menuItem.setEnabled(enabledState.booleanValue());
			}
		}
	}

	/**
	 * Returns the array field itself, not a copy.
	 */
	public Action[] getActions() 
	{
		return allBarActions;
	}		
//创建getAction方法 		
	protected Action getAction(String cmd) 
	{
		// Hashtable.get yields null for an unknown name, and addPopupItem then disables the item.
		return barTable.get(cmd);
	}
//读取资源字符串，不存在时返回null	
	protected String getResourceString(String nm) 
	{
		String str;
		try 
		{
			// A missing key throws MissingResourceException, which is turned into null for the
			// caller.
			str = resources.getString(nm);
		} 
		catch (MissingResourceException mre) 
		{
			str = null;
		}
		return str;
	}
//鼠标的按下、松开和点击事件	
	public void mousePressed(MouseEvent e)
	{
		// Opens the popup at the press point on the pressed component, either on a platform popup
		// trigger or when meta is down, which AWT also reports for a right-button press.
		int x = e.getX();
		int y = e.getY();
 
//判断是否要弹出式菜单          
   
		if (e.isPopupTrigger() || e.isMetaDown())
			pm.show(e.getComponent(),x,y);
	}
 
	public void mouseReleased(MouseEvent e)
	{}
 
	public void mouseClicked(MouseEvent e)
	{}
//鼠标进入组件	
	public void mouseEntered(MouseEvent e) 
	{}
// 鼠标离开组件    
	public void mouseExited(MouseEvent e) 
	{}

/**set enabled Menu item */	 	 		 			 		 					 				 				 	
	void setEnabledMenuItem(int increment)
	{
				// Resets all flags to true. Then, for an index from 1 to 8, it sets one flag false
				// and passes it to this panel's setEnabled; for any other index only the reset
				// happens. The actions read the flags only when they are built, so this does not
				// change them.
				resetEnabledMenuItem();	
				switch (increment)
				{
					case 1 :	
								isStackAction  = false;
               	 	 	 		setEnabled(isStackAction);                	 		

			             		break;
					case 2 : 	isMathAction = false;
								setEnabled(isMathAction);
			             		break;
					case 3 : 								  	
								isImagetypeAction = false;
								setEnabled(isImagetypeAction);			             				       	
			             		break;
			             	case 4 :
				                isTransAction  = false;
					        	setEnabled(isTransAction);
		               	 	   	break;	 	
		               	 	case 5 :
				                isAdjustAction  = false;
								setEnabled(isAdjustAction);
		               	 	   	break;
		             		case 6 : 								  	
								isMovieAction =false;
								setEnabled(isMovieAction);
			             		break;				             		
		               	 	case 7 :
				                isLutAction  = false;
								setEnabled(isLutAction);
		               	 	   	break;	 	
		               	 	case 8 :
				                isCommandAction  = false;
								setEnabled(isCommandAction);
		               	 	   	break;	 	
				    }
	}
/** Turns forward and leaves the bars as the forward arrow leaves them one step before the index
 * (the bars before it collapsed, the others expanded), so that a jump from the menu shows its bar
 * and the arrows go on from there. */
	void prepareJump(int index)
	{
		// Forward is needed because the jump is run through the forward switch in propertyChange.
		direction = true;
		// No index is 0, so the action's event fires even for the bar already shown.
		oldInc = 0;
		JXCollapsiblePane[] panes = panes();
		// Example: index 3 collapses control and lut, the panes at positions 1 and 2, and expands
		// the rest. The forward step to 3 then collapses stack and shows math.
		for (int i = 0; i < panes.length; i++)
			panes[i].setCollapsed(i < index - 1);
	}

	/** The bars' panes, in the order of their indexes 1 to 8. */
	private JXCollapsiblePane[] panes()
	{
		// A new array on each call; element k - 1 is the pane that a forward step to index k
		// collapses.
		return new JXCollapsiblePane[] {control, lut, stack, math, icontrol, trans, adjust, movie};
	}
/**reset enabled Menu item */	 		 					 		 					 				 				 	
	void resetEnabledMenuItem()
	{
			
			isStackAction  = true;
			isMathAction    = true;
			isImagetypeAction    = true;
			isTransAction   = true;
			isAdjustAction  = true;
			isMovieAction  = true;
			isLutAction  = true;
			isCommandAction  = true;			
	}
	/**
	 * Menu action named "command" that jumps to index 8, the Command bar.
	 */
	class CommandAction extends AbstractAction 
    {
		CommandAction() 
        {
			super(commandAction);
			this.setEnabled(isCommandAction);
		}
		public void actionPerformed(ActionEvent e) 
        {
        	prepareJump(8);
        	currentInc = increment;
			increment = 8;
			// Inside the action this resolves to AbstractAction's firePropertyChange, so the event
			// goes to the action's listeners, among them this panel, added in addPopupItem.
			firePropertyChange("incrementId", oldInc, increment);
			// Keeps oldInc in step, so the arrows' next event carries this index as its old value.
			oldInc = increment;
						
		}
	}
    /**
     * Menu action named "lut" that jumps to index 1, the LUT bar.
     */
    class LutAction extends AbstractAction 
    {
		LutAction() 
        {
			super(lutAction);
			this.setEnabled(isLutAction);

		}
		public void actionPerformed(ActionEvent e) 
        {	
        	prepareJump(1);
        	currentInc = increment;
			increment = 1;
			firePropertyChange("incrementId", oldInc, increment);
			oldInc = increment;
						
		}
	}
	/**
	 * Menu action named "stack" that jumps to index 2, the Stack bar.
	 */
	class StackAction extends AbstractAction 
    {
		StackAction() 
        {
			super(stackAction);
			this.setEnabled(isStackAction);
		}
		public void actionPerformed(ActionEvent e) 
        {
        	prepareJump(2);
        	currentInc = increment;
			increment = 2;
			firePropertyChange("incrementId", oldInc, increment);
			oldInc = increment;
						
		}
	}
	/**
	 * Menu action named "math" that jumps to index 3, the Math bar.
	 */
	class MathAction extends AbstractAction 
    {
		MathAction() 
        {
			super(mathAction);
			this.setEnabled(isMathAction);
		}
		public void actionPerformed(ActionEvent e) 
        {	
        	prepareJump(3);
        	currentInc = increment;
			increment = 3;
			firePropertyChange("incrementId", oldInc, increment);
			oldInc = increment;
				   		
		}
	}
	/**
	 * Menu action named "imagetype" that jumps to index 4, the Imagetype bar.
	 */
	class ImagetypeAction extends AbstractAction 
    {
		ImagetypeAction() 
        {
			super(imagetypeAction);
			this.setEnabled(isImagetypeAction);
		}
		public void actionPerformed(ActionEvent e) 
        {
			prepareJump(4);
			currentInc = increment;
			increment = 4;
			firePropertyChange("incrementId", oldInc, increment);
			oldInc = increment;
						
		}
	}
	/**
	 * Menu action named "trans" that jumps to index 5, the Transform bar.
	 */
	class TransAction extends AbstractAction 
    {
		TransAction() 
        {
			super(transAction);
			this.setEnabled(isTransAction);
		}
		public void actionPerformed(ActionEvent e) 
        {
			prepareJump(5);
			currentInc = increment;
			increment = 5;
			firePropertyChange("incrementId", oldInc, increment);
			oldInc = increment;
						
		}
	}
	/**
	 * Menu action named "adjust" that jumps to index 6, the Adjust bar.
	 */
	class AdjustAction extends AbstractAction 
    {
		AdjustAction() 
        {
			super(adjustAction);
			this.setEnabled(isAdjustAction);
		}
		public void actionPerformed(ActionEvent e) 
        {
			prepareJump(6);
			currentInc = increment;
			increment = 6;
			firePropertyChange("incrementId", oldInc, increment);
			oldInc = increment;
						
		}
	}
    	
	/**
	 * Menu action named "movie" that jumps to index 7, the Movie bar.
	 */
	class MovieAction extends AbstractAction 
    {
		MovieAction() 
        {
			super(movieAction);
			this.setEnabled(isMovieAction);
		}
		public void actionPerformed(ActionEvent e) 
        {
			prepareJump(7);
			currentInc = increment;
			increment = 7;
			firePropertyChange("incrementId", oldInc, increment);
			oldInc = increment;
						
		}
	}
//开始timer定时器	
	public void start() 
	{
		// The loop flag is set before the thread starts, so run() does not exit at once.
		running = true;		
		// A thread is created only while timer is null; stop() and the end of run() clear it.
		if (timer == null) {
			timer = new Thread(this);
			// A daemon, so a Tool Box that is never closed does not keep the program alive.
			timer.setDaemon(true);
		}
		timer.start();
	

	}
//停止定时器	
	public synchronized void stop() 
	{
		// Clearing running ends the timer loop after its current sleep. synchronized gives this
		// method the monitor that notify() needs; without it notify() throws
		// IllegalMonitorStateException.
		timer = null;
		running = false;
		notify();

	}
//定时器线程：运行期间每2.5秒休眠一次
	public void run() 
	{
		// running is checked only between sleeps, so the thread may live up to 2.5 seconds after
		// stop(); an interrupt is printed and the loop goes on.
		while (running)
		{
			
			try 
			{
				Thread.sleep(2500);
			}
			catch (Exception e) 
			{e.printStackTrace();}

		}
		// Cleared on exit, so a later start() creates a fresh thread.
		timer = null;
	}
}
