/*
 * Plain data holder for one tower block: size, position, type and an optional frame offset, with
 * getters, setters and a vertical scroll step.
 */
package sk.minotra.baseball;

public class TowerBlock {
	
	private int		iBlockW;
	private int		iBlockH;
	private int		iPosX;
	private int		iPosY;
	private int		iBlockType;	
	private boolean	hasFrame = false;
	private int		iFramePosX;
     
	TowerBlock(){}
	
	void	setW(int width) { this.iBlockW = width; }
	
	void	setH(int height) { this.iBlockH = height; }
	
	void	setPosX(int iposx) { this.iPosX = iposx; }
	
	void	setPosY(int iposy) { this.iPosY = iposy; }
	
	void	setType(int itype) { this.iBlockType = itype; }
	
	int		getW() { return this.iBlockW; }
	
	int 	getH() { return this.iBlockH; }
	
	int		getPosX() { return this.iPosX; }
	
	int 	getPosY() { return this.iPosY; }
	
	int 	getType() { return this.iBlockType; }
	
	/**
	 * Adds val to the y position; a negative value moves the block toward smaller y.
	 */
	void	updateScroll(int val) { this.iPosY += val; }
	
	void	setFrame(int x) { 
	
		this.iFramePosX = x; 
		this.hasFrame = true;
	}
	
	/**
	* Method determines if "this instance of TowerBlock" has proper value of iFramePosX attribute
	*/
	boolean	isFrame() { 
		return this.hasFrame;
	}
	
	int	getFramePos() { return this.iFramePosX; }
	
}
