/*
 * Runs a scrolling tile-maze game on a MIDP canvas. The player walks a grid picking up drips while
 * priests wander it at random, and sharing a cell with a priest costs a life. Input handlers turn
 * key, soft-key and touch events into key codes for move and stopMove, which set one movement
 * flag; each update tick animates, moves the priests and then the player, and drawScreen paints
 * from the same shared fields. The flags gameOver, solved, caught, paused and frozen decide
 * whether update does anything and what the next key press means. loadImages must run before
 * drawScreen or onPointerPressed, and restart before play, because gameOver starts out true.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds the whole game in fields shared by the input, update and draw methods; the manager
 * receives the score at game end and is asked to show its help screen.
 */
public final class MazeGame extends BaseCanvas {
    private AleMan manager;
    /**
     * When true, update does nothing. It is set by pausing, by a catch and by clearing a level,
     * and it is cleared by resetLevel, resetAfterCatch, resumeGame and the pause toggle.
     */
    private boolean frozen = false;
    private Random random = new Random();
    /**
     * Maze top offset at rest and the largest value scrollY scrolls back to, so the grid starts
     * below the top strip.
     */
    private int baseY = 34;
    private Image wallImage;
    private Image dripImage;
    private Image pausedImage;
    /**
     * Indices 0 and 1 are used for priests heading in directions 0, 2 or 4, and indices 2 and 3
     * for directions 1 or 3, alternating by priestFrame.
     */
    public Image[] priestImages = new Image[4];
    /**
     * Loaded as six right frames (0-5), six left frames (6-11), two up frames (12-13) and two down
     * frames (14-15); facing holds the first index of the current set.
     */
    public Image[] walkImages = new Image[16];
    /**
     * Starts true so update ignores the game and move only reports the score until restart clears
     * it.
     */
    public boolean gameOver = true;
    public boolean solved = false;
    private boolean paused;
    private int walkFrame = 0;
    private int walkTick = 0;
    private int priestFrame = 0;
    private int scrollX = 0;
    private int scrollY = baseY;
    /**
     * Column math divides by tileSize and row math by tileHeight, but several row calculations
     * also divide by tileSize, so the two values are kept equal.
     */
    private int tileSize = 20;
    private int tileHeight = 20;
    /**
     * Pixel size of the grid, set in loadImages and used as the scroll limits in updatePlayer.
     */
    private int mazeWidth;
    private int mazeHeight;
    /**
     * Cell codes: 1 is a wall, 6 holds a drip and 5 is open floor with no drip (the start cell and
     * collected cells). The player is blocked by any code up to 2; priests only enter codes above
     * 3. This 11-row grid is replaced by the 13-row level 1 grid in restart.
     */
    private int[][] maze = {
        {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
        {1, 5, 6, 6, 6, 6, 1, 6, 1, 6, 6, 6, 1, 6, 1},
        {1, 1, 1, 1, 1, 6, 1, 6, 1, 6, 1, 6, 1, 6, 1},
        {1, 6, 6, 6, 6, 6, 1, 6, 1, 6, 1, 6, 6, 6, 1},
        {1, 6, 1, 6, 1, 6, 1, 6, 6, 6, 1, 1, 1, 6, 1},
        {1, 6, 1, 6, 1, 6, 1, 6, 1, 6, 6, 6, 6, 6, 1},
        {1, 6, 6, 6, 6, 6, 6, 6, 1, 6, 1, 1, 1, 6, 1},
        {1, 1, 1, 1, 6, 1, 1, 1, 1, 6, 6, 6, 6, 6, 1},
        {1, 6, 6, 1, 6, 1, 6, 6, 6, 6, 1, 1, 1, 6, 1},
        {1, 6, 6, 6, 6, 6, 6, 6, 1, 6, 6, 6, 1, 6, 1},
        {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}};
    private int level = 1;
    /**
     * Drips still on the grid; the level is solved when this reaches zero.
     */
    private int dotsLeft = 0;
    /**
     * Six priest slots, each holding [0] an active flag (drawn only if above 0), [1] x pixel, [2]
     * y pixel, [3] ticks since the last direction choice, and [4] direction (0 none, 1 left, 2
     * right, 3 up, 4 down). Only the first priestCount slots are updated and drawn.
     */
    private int[][] priests = new int[6][5];
    /**
     * Pixels each priest has moved since it last chose a direction; a new choice is only allowed
     * once this reaches tileSize.
     */
    private int[] priestCooldown = new int[6];
    private int priestCount = 1;
    /**
     * Priest spawn cell; column 13, row 1 gives the pixel centre (270, 30).
     */
    private int startCol = 13;
    private int startRow = 1;
    private int priestSpeed = 5;
    /**
     * Player centre in maze pixels, not screen pixels; 30 is the centre of cell 1.
     */
    private int playerX = 30;
    private int playerY = 30;
    private int facing = 0;
    private int score = 0;
    private int lives = 4;
    /**
     * Pixels per tick for the player and for each scroll step; resetLevel sets it to 5.
     */
    private int moveStep = 8;
    private boolean caught = false;
    /**
     * Player centre on screen (scroll plus maze position), recomputed at the end of updatePlayer
     * and read by the next scroll decision, by drawScreen and by touch hit tests.
     */
    private int screenX;
    private int screenY;
    /**
     * move keeps at most one of these four true.
     */
    private boolean movingLeft;
    private boolean movingRight;
    private boolean movingUp;
    private boolean movingDown;
    private Image bgStripImage;
    private Image caughtImage;
    private Image gameOverImage;
    private Image solvedImage;
    private ComicText comicText;

    public MazeGame(AleMan manager) {
        this.manager = manager;
    }

    /**
     * Loads every image and the text renderer from resources. An exception ends loading at that
     * step and is swallowed, so the fields after it keep their old values; the maze pixel size is
     * computed afterwards in either case.
     */
    public final void loadImages() {
        try
        {
			this.bgStripImage = Image.createImage("/bgstrip.png");
			this.wallImage = Image.createImage("/wall.png");
			this.dripImage = Image.createImage("/drip.png");
			this.pausedImage = Image.createImage("/paused.png");
			this.walkImages[0] = Image.createImage("/game/walkr1.png");
			this.walkImages[1] = Image.createImage("/game/walkr2.png");
			this.walkImages[2] = Image.createImage("/game/walkr3.png");
			this.walkImages[3] = Image.createImage("/game/walkr4.png");
			this.walkImages[4] = Image.createImage("/game/walkr5.png");
			this.walkImages[5] = Image.createImage("/game/walkr6.png");
			this.walkImages[6] = Image.createImage("/game/walkl1.png");
			this.walkImages[7] = Image.createImage("/game/walkl2.png");
			this.walkImages[8] = Image.createImage("/game/walkl3.png");
			this.walkImages[9] = Image.createImage("/game/walkl4.png");
			this.walkImages[10] = Image.createImage("/game/walkl5.png");
			this.walkImages[11] = Image.createImage("/game/walkl6.png");
			this.walkImages[12] = Image.createImage("/game/walku1.png");
			this.walkImages[13] = Image.createImage("/game/walku2.png");
			this.walkImages[14] = Image.createImage("/game/walkd1.png");
			this.walkImages[15] = Image.createImage("/game/walkd2.png");
			this.priestImages[0] = Image.createImage("/game/priest1.png");
			this.priestImages[1] = Image.createImage("/game/priest2.png");
			this.priestImages[2] = Image.createImage("/game/priest3.png");
			this.priestImages[3] = Image.createImage("/game/priest4.png");
			this.caughtImage = Image.createImage("/caught.png");
			this.gameOverImage = Image.createImage("/gover.png");
			this.solvedImage = Image.createImage("/solved.png");
			this.comicText = new ComicText("/komik");//LoadFont
		} catch (Exception e)
		{
		}

        // Measured from the grid held at call time: 15 columns give 300 pixels, 11 rows give 220
        // and a 13-row level grid gives 260.
        mazeHeight = maze.length * tileHeight;
        mazeWidth = maze[0].length * tileSize;
    }

    /**
     * Drops every image reference and disposes the text renderer once; the null check makes a
     * second call harmless. loadImages has to run again before any drawing or touch handling.
     */
    public final void releaseImages() {
    	this.bgStripImage = null;
		this.wallImage = null;
		this.dripImage = null;
		this.pausedImage = null;
		this.walkImages[0] = null;
		this.walkImages[1] = null;
		this.walkImages[2] = null;
		this.walkImages[3] = null;
		this.walkImages[4] = null;
		this.walkImages[5] = null;
		this.walkImages[6] = null;
		this.walkImages[7] = null;
		this.walkImages[8] = null;
		this.walkImages[9] = null;
		this.walkImages[10] = null;
		this.walkImages[11] = null;
		this.walkImages[12] = null;
		this.walkImages[13] = null;
		this.walkImages[14] = null;
		this.walkImages[15] = null;
		this.priestImages[0] = null;
		this.priestImages[1] = null;
		this.priestImages[2] = null;
		this.priestImages[3] = null;
		this.caughtImage = null;
		this.gameOverImage = null;
		this.solvedImage = null;
		if (this.comicText != null)
		{
			this.comicText.dispose();
			this.comicText = null;
		}
		System.gc();
    }

    /**
     * Starts a new game with four lives; loadLevel1 must come before resetLevel because resetLevel
     * counts the drips in whatever grid is loaded.
     */
    public final void restart() {
    	this.lives = 4;
		this.score = 0;
		this.level = 1;
		loadLevel1();
		resetLevel();
    }

    /**
     * Puts everything in its start-of-level state for the current grid.
     */
    private void resetLevel() {
    	this.caught = false;
		this.scrollX = 0;
		this.scrollY = this.baseY;
		int dotCount = 0;

		// Every cell holding code 6 counts toward dotsLeft; level 1's 5 at the start cell is not
		// counted.
		for (int row = 0; row < this.maze.length; ++row)
		{
			for (int col = 0; col < this.maze[row].length; ++col)
			{
				if (this.maze[row][col] == 6)
				{
					++dotCount;
				}
			}
		}
		// All six slots are reset, not only priestCount, so a later level with more priests finds
		// its extra slots ready. The cooldown starts at tileSize so each priest picks a direction
		// on its first tick.
		for (int i = 0; i < this.priests.length; i++)
		{
			this.priests[i][0] = 1;
			this.priests[i][1] = this.startCol * this.tileSize + this.tileSize / 2;
			this.priests[i][2] = this.startRow * this.tileSize + this.tileSize / 2;
			this.priests[i][3] = 20;
			this.priests[i][4] = 0;
			this.priestCooldown[i] = this.tileSize;
		}
		this.solved = false;
		this.dotsLeft = dotCount;
		this.gameOver = false;
		this.paused = false;
		// At 5 pixels per tick, a 20-pixel tile takes four ticks to cross.
		this.moveStep = 5;
		this.priestSpeed = 5;
		this.movingLeft = false;
		this.movingRight = false;
		this.movingUp = false;
		this.movingDown = false;
		// Cell (1,1) centre is 20 + 10 = 30. screenX and screenY omit the scroll offset here;
		// updatePlayer corrects them on its next run.
		int centerX = this.tileSize + this.tileSize / 2;
		this.screenX = centerX;
		this.playerX = centerX;
		int centerY = this.tileSize + this.tileSize / 2;
		this.screenY = centerY;
		this.playerY = centerY;
		this.frozen = false;
    }

    /**
     * Like resetLevel, except that the grid, dotsLeft, speeds and level are kept, so collected
     * drips stay gone. updatePriests has already taken the life.
     */
    private void resetAfterCatch() {
		this.caught = false;
		this.scrollX = 0;
		this.scrollY = this.baseY;

		for (int i = 0; i < this.priests.length; i++)
		{
			this.priests[i][0] = 1; // active
			this.priests[i][1] = this.startCol * this.tileSize + this.tileSize / 2; // x in pixels
			this.priests[i][2] = this.startRow * this.tileSize + this.tileSize / 2; // y in pixels
			this.priests[i][3] = 20;
			this.priests[i][4] = 0;
			this.priestCooldown[i] = this.tileSize;
		}
		this.paused = false;
		this.gameOver = false;
		this.solved = false;
		this.movingLeft = false;
		this.movingRight = false;
		this.movingUp = false;
		this.movingDown = false;
		int centerY = this.tileSize + this.tileSize / 2;
		screenY = centerY;
		this.playerY = centerY;
		int centerX = this.tileSize + this.tileSize / 2;
		screenX = centerX;
		this.playerX = centerX;
		this.frozen = false;
    }

  /**
   * Paints in layers: white background, grid, player, priests, top strip with score and lives,
   * centred status overlays, and a bottom strip with soft-key labels.
   */
  public final void drawScreen(Graphics graphics, int width, int height) {
        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        graphics.setColor(0xFFFFFF);
        graphics.fillRect(0, 0, width, height);
        // Everything in the grid is shifted by the scroll offsets; each drip sits 6 pixels right
        // and 2 down inside its tile, and code 5 cells show only the background.
        for (int j = 0; j < this.maze.length; j++) {
            for (int k = 0; k < this.maze[0].length; k++) {
                if (this.maze[j][k] == 1)
                    graphics.drawImage(this.wallImage, this.scrollX + k * this.tileSize, this.scrollY + j * this.tileHeight, Graphics.LEFT | Graphics.TOP);
                else
                    if (this.maze[j][k] == 6)
                        graphics.drawImage(this.dripImage, this.scrollX + k * this.tileSize + 6, this.scrollY + j * this.tileHeight + 2, Graphics.LEFT | Graphics.TOP);
            }
        }
        graphics.setColor(0, 255, 0);
        // The player sprite's horizontal centre is screenX and its bottom edge is 5 pixels below
        // screenY; every frame is placed using the size of walkImages[0].
        int playerLeft = this.screenX - (this.walkImages[0].getWidth() >> 1);
        int playerTop = this.screenY - this.walkImages[0].getHeight() + 5;
        // Up and down use walkTick >> 1 (0 or 1) for two frames, while left and right use
        // walkFrame (0 to 5) for six. For example, facing 14 with walkTick 3 draws index 15.
        if (this.facing >= 12)
            graphics.drawImage(this.walkImages[this.facing + (this.walkTick >> 1)], playerLeft, playerTop, Graphics.LEFT | Graphics.TOP);
        else
            graphics.drawImage(this.walkImages[this.facing + this.walkFrame], playerLeft, playerTop, Graphics.LEFT | Graphics.TOP);
        int frameOffset;
        // A priest heading in direction 1 or 3 uses images 2 and 3, any other direction uses 0 and
        // 1, and it is anchored bottom-centre like the player.
        for (int p = 0; p < this.priestCount; p++) {
            frameOffset = 0;
            if ((this.priests[p][4] == 1) || (this.priests[p][4] == 3))
                frameOffset = 2;
            if (this.priests[p][0] > 0)
                graphics.drawImage(this.priestImages[(frameOffset + this.priestFrame)], this.scrollX + this.priests[p][1] - this.priestImages[0].getWidth() / 2, this.scrollY + this.priests[p][2] - this.priestImages[0].getHeight() + 5, Graphics.LEFT | Graphics.TOP);
        }
        // The top strip is drawn after the grid so that rows scrolled up sit under it.
        graphics.drawImage(this.bgStripImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        this.comicText.drawText(graphics, "Score: " + formatScore(this.score), 10, 8);
        this.comicText.drawText(graphics, "Lives: " + this.lives, width - this.comicText.textWidth("Lives: " + this.lives) - 10, 8);
        // The subtraction binds before the shift, so x is (width - imageWidth) >> 1; a width of
        // 240 and an image 100 wide give x = 70. Several overlays can show at once, later ones on
        // top.
        if (this.gameOver)
            graphics.drawImage(this.gameOverImage, width - this.gameOverImage.getWidth() >> 1, height - this.gameOverImage.getHeight() >> 1, Graphics.LEFT | Graphics.TOP);
        if (this.solved)
            graphics.drawImage(this.solvedImage, width - this.solvedImage.getWidth() >> 1, height - this.solvedImage.getHeight() >> 1, Graphics.LEFT | Graphics.TOP);
        if (this.paused)
            graphics.drawImage(this.pausedImage, width - this.pausedImage.getWidth() >> 1, height - this.pausedImage.getHeight() >> 1, Graphics.LEFT | Graphics.TOP);
        if (this.caught)
            graphics.drawImage(this.caughtImage, width - this.caughtImage.getWidth() >> 1, height - this.caughtImage.getHeight() >> 1, Graphics.LEFT | Graphics.TOP);

        // The right label names what the right soft key (-7) will do, since that key toggles
        // pause.
        if (this.paused) {
            graphics.drawImage(this.bgStripImage, 0, height - this.bgStripImage.getHeight(), Graphics.LEFT | Graphics.TOP);
            this.comicText.drawText(graphics, "Menu", 10, height - this.bgStripImage.getHeight() + 8);
            this.comicText.drawText(graphics, "Resume", width - this.comicText.textWidth("Resume") - 10, height - this.bgStripImage.getHeight() + 8);
        } else {
            graphics.drawImage(this.bgStripImage, 0, height - this.bgStripImage.getHeight(), Graphics.LEFT | Graphics.TOP);
            this.comicText.drawText(graphics, "Menu", 10, height - this.bgStripImage.getHeight() + 8);
            this.comicText.drawText(graphics, "Pause", width - this.comicText.textWidth("Pause") - 10, height - this.bgStripImage.getHeight() + 8);
        }  
    }

    
    /**
     * Runs one player tick: take a drip in the current cell, move along the held direction,
     * scroll, and then recompute the screen position.
     */
    private void updatePlayer() {
    	int ahead;
		// Integer division maps pixels to a cell; (30, 30) is column 1, row 1.
		int col = this.playerX / this.tileSize;
		int row = this.playerY / this.tileHeight;

		//collect a drip
		if (this.maze[row][col] == 6)
		{
			this.dotsLeft--;
			this.score += 1;
			// Recoding the cell as 5 stops it being counted again and stops the drip being drawn.
			this.maze[row][col] = 5;

			if (this.dotsLeft == 0)
			{
				this.solved = true;
				SoundHelper.playSound("applause");
				// Freezing stops further ticks; the next key press then reaches nextLevel through
				// move.
				this.frozen = true;
			}
		}

		//handle moving
		if (movingLeft)
		{
			// The probe is a full tile from the centre, so the player stops at the middle of the
			// last open cell. At x = 30 the probe (30 - 20) / 20 = 0 lands on the left border
			// wall, and x snaps back to 30.
			facing = 6;
			ahead = (playerX - tileSize) / tileSize;
			int aheadRow = playerY / tileHeight;

			if (maze[aheadRow][ahead] <= 2) //hit the wall
			{
				// When blocked, only the coordinate along the motion snaps to the current cell
				// centre.
				playerX = col * tileSize + (tileSize >> 1);
			} else
			{
				playerX -= moveStep;
				// When moving, the crossing coordinate snaps to the row centre, which keeps the
				// player on a corridor's midline after a turn.
				playerY = row * tileSize + (tileSize >> 1);
			}
		} else if (movingRight)
		{
			facing = 0;
			// For example, at x = 105 in level 1's row 1, the probe 125 / 20 = 6 is a wall, so x
			// snaps to 5 * 20 + 10 = 110 instead of advancing.
			ahead = (playerX + tileSize) / tileSize;
			int aheadRow = playerY / tileHeight;

			if (maze[aheadRow][ahead] <= 2)
			{
				playerX = col * tileSize + (tileSize >> 1);
			} else
			{
				playerX += moveStep;
				playerY = row * tileSize + (tileSize >> 1);
			}
		} else if (movingUp)
		{
			facing = 12;
			ahead = (playerY - tileSize) / tileSize;
			int aheadCol = playerX / tileSize;

			if (maze[ahead][aheadCol] > 2)
			{
				playerY -= moveStep;
				playerX = col * tileSize + (tileSize >> 1);
			} else
			{
				playerY = row * tileSize + (tileSize >> 1);
			}
		} else if (movingDown)
		{
			facing = 14;
			ahead = (playerY + tileSize) / tileSize;
			int aheadCol = playerX / tileSize;

			if (maze[ahead][aheadCol] > 2)
			{
				playerY += moveStep;
				playerX = col * tileSize + (tileSize >> 1);
			} else
			{
				playerY = row * tileSize + (tileSize >> 1);
			}
		}

		//handle moving screen
		if (this.screenX > (this.getWidth() >> 1) + 10)
		{
			if (this.scrollX > this.getWidth() - this.mazeWidth)
			{
				this.scrollX -= this.moveStep;
			}
		} else if (this.screenX < (this.getWidth() >> 1) - 10)
		{
			if (this.scrollX < 0)
			{
				this.scrollX += this.moveStep;
			}
		}
		if (this.screenY > (this.getHeight() >> 1) + 10)
		{
			// Vertical scrolling stops at height - 70 - mazeHeight at the bottom and at baseY at
			// the top.
			if (this.scrollY > this.getHeight() - 70 - this.mazeHeight)
			{
				this.scrollY -= this.moveStep;
			}
		}else if (this.screenY < (this.getHeight() >> 1) - 10)
		{
			if (this.scrollY < this.baseY)
			{
				this.scrollY += this.moveStep;
			}
		}

		//player position on the screen
		this.screenX = this.scrollX + this.playerX;
		this.screenY = this.scrollY + this.playerY;
    }

    /**
     * Runs one tick for each active priest: test for a catch, find its clamped cell, choose a
     * direction at openings, then step.
     */
    private void updatePriests() {
      	//priest
		for (int i = 0; i < this.priestCount; i++)
		{
			this.priests[i][3]++;
			int playerCol = this.playerX / this.tileSize;
			int playerRow = this.playerY / this.tileHeight;

			// A catch means the same cell as the player. With lives at 0 the game ends; otherwise
			// a life is taken and caught and frozen are set, so the next key press runs
			// resetAfterCatch. Starting from four lives, the fifth catch ends the game.
			if (playerCol == this.priests[i][1] / this.tileSize && playerRow == this.priests[i][2] / this.tileHeight)
			{
				if (lives == 0)
				{
					this.onCaught();
				} else
				{
					--lives;
					caught = true;
					frozen = true;
					SoundHelper.playSound("puke");
				}
			}
			int direction = this.priests[i][4];
			// Clamping the cell to 1 through length - 2 keeps the one-cell neighbour lookups below
			// inside the array.
			int priestRow = this.priests[i][2] / this.tileSize;
			int priestCol = this.priests[i][1] / this.tileHeight;
			if (priestRow <= 1)
			{
				priestRow = 1;
			}
			if (priestCol <= 1)
			{
				priestCol = 1;
			}
			if (priestRow >= this.maze.length - 1)
			{
				priestRow = this.maze.length - 2;
			}
			if (priestCol >= this.maze[0].length - 1)
			{
				priestCol = this.maze[0].length - 2;
			}
			// For direction 0 the probe is the priest's own cell; otherwise it is one tile away
			// from its pixel position along x or y.
			int aheadRow = priestRow;
			int aheadCol = priestCol;
			if (direction == 1)
			{
				aheadCol = (this.priests[i][1] + this.tileSize) / this.tileHeight;
			} else if (direction == 2)
			{
				aheadCol = (this.priests[i][1] - this.tileSize) / this.tileHeight;
			} else if (direction == 3)
			{
				aheadRow = (this.priests[i][2] + this.tileSize) / this.tileSize;
			} else if (direction == 4)
			{
				aheadRow = (this.priests[i][2] - this.tileSize) / this.tileSize;
			}

			// A new direction is chosen only when the probe cell is open (above 3) and the priest
			// has moved at least a tile. The direction != checks leave out going back the way it
			// came; an open cell to the right adds 2, to the left 1, below 4 and above 3.
			Vector openDirections = new Vector();
			if (this.maze[aheadRow][aheadCol] > 3 && this.priestCooldown[i] >= this.tileSize)
			{
				if (this.maze[priestRow][priestCol + 1] > 3 && direction != 1)
				{
					openDirections.addElement(new Integer(2));
				}

				if (this.maze[priestRow][priestCol - 1] > 3 && direction != 2)
				{
					openDirections.addElement(new Integer(1));
				}

				if (this.maze[priestRow + 1][priestCol] > 3 && direction != 3)
				{
					openDirections.addElement(new Integer(4));
				}

				if (this.maze[priestRow - 1][priestCol] > 3 && direction != 4)
				{
					openDirections.addElement(new Integer(3));
				}

				// With no other way open, the priest reverses. The local direction is not changed
				// in this branch, so this tick still steps the old way.
				if (openDirections.size() == 0)
				{
					if (direction == 2)
					{
						this.priests[i][4] = 1;
					}else if(direction == 1)
					{
						this.priests[i][4] = 2;
					}else if(direction == 4)
					{
						this.priests[i][4] = 3;
					}else if(direction == 3)
					{
						this.priests[i][4] = 4;
					}
				} else
				{
					// Picks one open way at random. On level 1's first tick the priest at (13,1)
					// probes its own open cell with cooldown 20; only the cell below is open, so
					// it takes direction 4.
					direction = ((Integer) openDirections.elementAt(randomIndex(openDirections.size()))).intValue();
					this.priests[i][4] = direction;
				}
				// Resetting the counters means the next choice waits until the priest has moved 20
				// pixels, which is four ticks at speed 5.
				this.priests[i][3] = 0;
				this.priestCooldown[i] = 0;
			}
			// Steps along the direction and snaps the crossing coordinate to the centre of the
			// clamped row or column; direction 0 does not move.
			if (direction == 1)
			{
				this.priests[i][1] -= this.priestSpeed;
				this.priests[i][2] = priestRow * this.tileSize + (this.tileSize >> 1);
			} else if (direction == 2)
			{
				this.priests[i][1] += this.priestSpeed;
				this.priests[i][2] = priestRow * this.tileSize + (this.tileSize >> 1);
			} else if (direction == 3)
			{
				this.priests[i][2] -= this.priestSpeed;
				this.priests[i][1] = priestCol * this.tileSize + (this.tileSize >> 1);
			} else if (direction == 4)
			{
				this.priests[i][2] += this.priestSpeed;
				this.priests[i][1] = priestCol * this.tileSize + (this.tileSize >> 1);
			}

			// The cooldown grows every tick, including ticks where the priest did not move.
			this.priestCooldown[i] += this.priestSpeed;
		}  
    }

    public final void resumeGame() {
    	this.paused = false;
		this.frozen = false;
    }

    /**
     * paused and frozen flip together, so pausing also halts update. move only calls this in
     * normal play, so unfreezing here never releases a caught or solved freeze.
     */
    private void togglePause() {
    	if (this.paused)
		{
			this.paused = false;
			this.frozen = false;
		} else
		{
			this.paused = true;
			this.frozen = true;
		}  
    }

    /**
     * One game tick. The priests move before the player, and the catch test inside updatePriests
     * compares positions from the end of the previous tick.
     */
    public final void update() {
    	if (!this.frozen)
		{
			if (!this.gameOver)
			{
				if (this.movingLeft || this.movingRight || this.movingUp || this.movingDown)
				{
					// walkFrame cycles 0 to 5 and walkTick 0 to 3 only while a direction is held,
					// so standing still holds the current frame.
					this.walkFrame++;
					this.walkTick++;

					if (this.walkFrame > 5)
					{
						this.walkFrame = 0;
					}

					if (this.walkTick > 3)
					{
						this.walkTick = 0;
					}
				}

				// priestFrame alternates between 0 and 1 on every unfrozen tick.
				this.priestFrame++;

				if (this.priestFrame > 1)
				{
					this.priestFrame = 0;
				}

				this.updatePriests();
				this.updatePlayer();
			}
		}  
    }

    /**
     * Moves to the next level, wrapping from level 10 back to 1, and keeps score and lives.
     * resetLevel then recounts the drips and puts everyone back at the start.
     */
    private void nextLevel() {
		if (this.level == 10)
		{
			this.level = 1;
			this.loadLevel1();
		} else
		{
			this.level++;
			// level is between 2 and 10 here because level 10 was handled above.
			switch (this.level)
			{
			case 2:
				this.loadLevel2();
				break;
			case 3:
				this.loadLevel3();
				break;
			case 4:
				this.loadLevel4();
				break;
			case 5:
				this.loadLevel5();
				break;
			case 6:
				this.loadLevel6();
				break;
			case 7:
				this.loadLevel7();
				break;
			case 8:
				this.loadLevel8();
				break;
			case 9:
				this.loadLevel9();
				break;
			case 10:
				this.loadLevel10();
				break;
			}
		}

		this.resetLevel();
    }

    /**
     * Ends the game; the next key press hands the score to the manager and shows help.
     */
    private void onCaught() {
    	this.gameOver = true;
		SoundHelper.playSound("laughing");
    }

    /**
     * Soft keys 1 and 2 become codes -6 and -7, and game actions become the keypad-style codes 4,
     * 6, 2 and 8. Any other action becomes 0, which stops movement in play. Because move checks
     * the end states first, any press moves past a game-over, solved or caught screen.
     */
    public final void onActionPressed(int gameAction, int softKey) {
        int key = 0;
        if (softKey == 1) {
            move(-6);
        } else {
        	if (softKey == 2) { 
        		move(-7);
        	} else {
        		if (gameAction == LEFT) {
        			key = 4;
        		}else{
        			if (gameAction == RIGHT) {
        				key = 6;
        			}else{
        				if (gameAction == UP) {
        					key = 2;
        				}else{
        					if (gameAction == DOWN) {
        						key = 8;
        					}
	        			}
	        		}
	        	}

	        move(key);
	    	}
        }
    }

    /**
     * Touch is judged against the player sprite's box. A tap above top + 10 goes up and one below
     * the box goes down; inside that band, left or right of the sprite turns that way and on the
     * sprite stops. A tap exactly at top + 10 or at the bottom edge makes no call.
     */
    public final void onPointerPressed(int x, int y) {
    int left = this.screenX - (this.walkImages[0].getWidth() >> 1);
		int top = this.screenY - this.walkImages[0].getHeight() + 5;
		if (y < top + 10)
		{
			this.move(2);
		} else
		{
			if (y > top + this.walkImages[0].getHeight())
			{
				this.move(8);
			} else
			{
				if (y > top + 10 && y < top + this.walkImages[0].getHeight())
				{
					if (x < left)
					{
						this.move(4);
					} else
					{
						if (x > left + this.walkImages[0].getWidth())
						{
							this.move(6);
						} else
						{
							this.move(0);
						}
					}
				}
			} 
		} 
    }

    /**
     * Releasing clears only that direction's flag; other actions map to 0, which stopMove ignores.
     */
    public final void onActionReleased(int gameAction) {
    int key = 0;
		if (gameAction == LEFT)
		{
			key = 4;
		} else
		{
			if (gameAction == RIGHT)
			{
				key = 6;
			} else
			{
				if (gameAction == UP)
				{
					key = 2;
				} else
				{
					if (gameAction == DOWN)
					{
						key = 8;
            		} 
            	} 
            } 
        } 
		this.stopMove(key);
   }

    public final boolean isPlaying() {
    if (this.gameOver)
		{
			return false;
		}
		return true;
    }

   /**
    * Key codes: 4 left, 6 right, 2 up, 8 down, 0 stop, -6 menu, -7 pause. The checks run in the
    * order game over, solved, caught, so a press in an end state advances it instead of steering.
    */
   private void move(int key) {
        if (this.gameOver) {
            // The score goes to the manager before the help screen is shown.
            this.manager.updateHighScore(this.score);
            this.manager.showHelp();
        } else {
        	if (this.solved) {
        		this.nextLevel();
        	} else {
        		if (this.caught) {
        			this.resetAfterCatch();
        		} else {
        			// Each direction key clears the other three, so at most one flag is set;
        			// updatePlayer still tests left, right, up, down in that order.
        			if (key == 4) {
        				this.movingLeft = true;
        				this.movingDown = false;
        				this.movingUp = false;
        				this.movingRight = false;
        			}
        			if (key == 6) {
        				this.movingRight = true;
        				this.movingDown = false;
        				this.movingUp = false;
        				this.movingLeft = false;
        			}
        			if (key == 2) {
        				this.movingUp = true;
        				this.movingDown = false;
        				this.movingRight = false;
        				this.movingLeft = false;
        			}
        			if (key == 8) {
        				this.movingDown = true;
        				this.movingUp = false;
        				this.movingRight = false;
        				this.movingLeft = false;
        			}
        			if (key == 0) {
        				this.movingDown = false;
        				this.movingUp = false;
        				this.movingRight = false;
        				this.movingLeft = false;
        			}
        			// Pausing before showing help keeps the game frozen behind the menu;
        			// resumeGame later clears both flags.
        			if (key == -6) {
        				System.out.println("left soft key");
        				if (!this.paused) {
        					this.togglePause();
        				}
        				this.manager.showHelp();
        			}
        			if (key == -7) {
        				this.togglePause();
        			}
        		} 
        	} 
        } 
    }

   private void stopMove(int key) {
        if (key == 4) {
        	this.movingLeft = false;
        }
        if (key == 6) {
        	this.movingRight = false;
        }
        if (key == 2) {
        	this.movingUp = false;
        }
        if (key == 8) {
        	this.movingDown = false;
        }
    }

    /**
     * The remainder of a negative int is zero or negative, so its absolute value lies in 0 to
     * bound - 1; for example, -7 % 3 = -1 gives 1. bound must be positive, and the only caller
     * passes the size of a non-empty vector.
     */
    private int randomIndex(int bound) {
        return Math.abs(this.random.nextInt() % bound);
    }

    /**
     * Gives the plain decimal form of the value.
     */
    private static String formatScore(int value) {
        return "" + value;
    }

    /**
     * Each loader replaces only the grid and the priest count. Every level grid is 13 by 15 with a
     * wall border, and a 5 at the player's start cell (1,1); the following resetLevel counts its
     * drips.
     */
    private void loadLevel1() {

        this.maze = new int[][]
		{
			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
			{1, 5, 6, 6, 6, 6, 1, 6, 1, 6, 6, 6, 1, 6, 1},
			{1, 1, 1, 1, 1, 6, 1, 6, 1, 6, 1, 6, 1, 6, 1},
			{1, 6, 6, 6, 6, 6, 1, 6, 1, 6, 1, 6, 6, 6, 1},
			{1, 6, 1, 6, 1, 6, 1, 6, 6, 6, 1, 1, 1, 6, 1},
			{1, 6, 1, 6, 1, 6, 1, 6, 1, 6, 6, 6, 6, 6, 1},
			{1, 6, 6, 6, 6, 6, 6, 6, 1, 1, 1, 1, 1, 6, 1},
			{1, 1, 1, 1, 6, 1, 6, 1, 1, 6, 6, 6, 6, 6, 1},
			{1, 6, 6, 1, 6, 1, 6, 6, 6, 6, 1, 1, 1, 6, 1},
			{1, 6, 6, 1, 6, 1, 1, 1, 6, 6, 6, 1, 6, 6, 1},
			{1, 6, 1, 1, 6, 6, 6, 6, 6, 1, 6, 6, 6, 1, 1},
			{1, 6, 6, 6, 6, 6, 1, 1, 6, 1, 6, 1, 6, 6, 1},
			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}
		};

		this.priestCount = 1;


    }

	
	/**
	 * Level 2 has two priests.
	 */
	private void loadLevel2()
	{

		this.maze = new int[][]
		{
			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
			{1, 5, 6, 6, 1, 6, 6, 6, 1, 6, 6, 6, 1, 6, 1},
			{1, 6, 1, 6, 1, 6, 1, 6, 1, 6, 1, 1, 1, 6, 1},
			{1, 6, 1, 6, 6, 6, 1, 6, 6, 6, 6, 6, 6, 6, 1},
			{1, 6, 1, 1, 1, 6, 1, 6, 1, 1, 1, 1, 1, 6, 1},
			{1, 6, 6, 6, 6, 6, 1, 6, 6, 6, 6, 6, 6, 6, 1},
			{1, 6, 1, 1, 1, 6, 1, 1, 6, 1, 6, 1, 1, 6, 1},
			{1, 6, 6, 6, 6, 6, 1, 6, 6, 6, 6, 6, 1, 6, 1},
			{1, 1, 1, 6, 1, 1, 1, 6, 1, 1, 1, 6, 1, 6, 1},
			{1, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1},
			{1, 6, 1, 6, 1, 1, 1, 1, 1, 6, 1, 1, 1, 6, 1},
			{1, 6, 1, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1},
			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}
		};

		this.priestCount = 2;


	}

	/**
	 * Level 3 has a regular lattice of wall blocks with open corridors between them, and two
	 * priests.
	 */
	private void loadLevel3()
	{

		this.maze = new int[][]
		{
			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
			{1, 5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1},
			{1, 6, 1, 1, 6, 1, 1, 6, 1, 1, 6, 1, 1, 6, 1},
			{1, 6, 1, 1, 6, 1, 1, 6, 1, 1, 6, 1, 1, 6, 1},
			{1, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1},
			{1, 6, 1, 1, 6, 1, 1, 6, 1, 1, 6, 1, 1, 6, 1},
			{1, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1},
			{1, 6, 1, 1, 6, 1, 1, 6, 1, 1, 6, 1, 1, 6, 1},
			{1, 6, 1, 1, 6, 1, 1, 6, 1, 1, 6, 1, 1, 6, 1},
			{1, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1},
			{1, 6, 1, 1, 6, 1, 1, 6, 1, 1, 6, 1, 1, 6, 1},
			{1, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1},
			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}
		};

		this.priestCount = 2;



	}

	/**
	 * Level 4 has three priests.
	 */
	private void loadLevel4()
	{

		this.maze = new int[][]
		{
			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
			{1, 5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1},
			{1, 6, 1, 1, 1, 6, 1, 1, 1, 6, 1, 1, 1, 6, 1},
			{1, 6, 1, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1, 6, 1},
			{1, 6, 6, 6, 1, 1, 1, 6, 1, 1, 1, 6, 6, 6, 1},
			{1, 6, 1, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1, 6, 1},
			{1, 6, 1, 6, 1, 1, 1, 6, 1, 1, 1, 6, 1, 6, 1},
			{1, 6, 1, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1, 6, 1},
			{1, 6, 6, 6, 1, 1, 1, 6, 1, 1, 1, 6, 6, 6, 1},
			{1, 6, 1, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1, 6, 1},
			{1, 6, 1, 1, 1, 6, 1, 1, 1, 6, 1, 1, 1, 6, 1},
			{1, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1},
			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}
		};

		this.priestCount = 3;



	}



	/**
	 * Level 5 keeps three priests on a denser layout.
	 */
	private void loadLevel5()
	{

		this.maze= new int[][]
		{
					{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
					{1, 5, 6, 6, 6, 1, 6, 1, 6, 1, 6, 6, 6, 6, 1},
					{1, 1, 1, 1, 6, 6, 6, 6, 6, 6, 6, 1, 1, 6, 1},
					{1, 6, 6, 6, 6, 1, 1, 1, 1, 1, 6, 1, 6, 6, 1},
					{1, 1, 6, 1, 6, 1, 6, 6, 6, 1, 6, 6, 6, 1, 1},
					{1, 6, 6, 1, 6, 1, 6, 1, 6, 1, 6, 1, 6, 6, 1},
					{1, 6, 1, 1, 6, 6, 6, 1, 6, 6, 6, 1, 6, 1, 1},
					{1, 6, 1, 6, 6, 1, 6, 1, 6, 1, 6, 1, 6, 6, 1},
					{1, 6, 1, 1, 6, 1, 6, 6, 6, 1, 6, 1, 6, 1, 1},
					{1, 6, 1, 6, 6, 1, 1, 1, 1, 1, 6, 1, 6, 6, 1},
					{1, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1, 1},
					{1, 6, 1, 6, 1, 6, 1, 6, 1, 6, 1, 6, 6, 6, 1},
					{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}
		};

		this.priestCount = 3;

	}
		


	/**
	 * Level 6 has four priests.
	 */
	private void loadLevel6()
	{

		this.maze = new int[][]
		{
			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
			{1, 5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1, 6, 1},
			{1, 6, 1, 1, 1, 6, 1, 6, 1, 1, 6, 1, 1, 6, 1},
			{1, 6, 6, 6, 1, 6, 1, 6, 6, 6, 6, 6, 6, 6, 1},
			{1, 1, 1, 6, 6, 6, 1, 1, 6, 1, 1, 6, 1, 1, 1},
			{1, 6, 6, 6, 1, 6, 6, 6, 6, 6, 1, 6, 6, 6, 1},
			{1, 6, 1, 6, 1, 6, 1, 1, 1, 6, 1, 6, 1, 6, 1},
			{1, 6, 1, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1, 6, 1},
			{1, 6, 6, 6, 1, 6, 1, 1, 6, 1, 1, 6, 1, 6, 1},
			{1, 6, 1, 6, 1, 6, 6, 6, 6, 1, 6, 6, 6, 6, 1},
			{1, 6, 1, 6, 6, 6, 1, 1, 6, 1, 6, 1, 6, 1, 1},
			{1, 6, 6, 6, 1, 6, 6, 1, 6, 6, 6, 1, 6, 6, 1},
			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}
		};

		this.priestCount = 4;


	}



	/**
	 * Level 7 also has four priests.
	 */
	private void loadLevel7()
	{

		this.maze = new int[][]
		{
			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
			{1, 5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1},
			{1, 1, 1, 6, 1, 1, 1, 6, 1, 6, 6, 1, 1, 1, 1},
			{1, 6, 6, 6, 6, 6, 6, 6, 1, 6, 6, 1, 6, 6, 1},
			{1, 6, 6, 1, 6, 1, 1, 6, 6, 6, 6, 6, 6, 6, 1},
			{1, 1, 1, 1, 6, 1, 1, 6, 1, 1, 6, 6, 1, 6, 1},
			{1, 6, 6, 1, 6, 6, 6, 6, 1, 1, 6, 1, 1, 6, 1},
			{1, 6, 6, 6, 6, 1, 6, 6, 6, 6, 6, 6, 1, 6, 1},
			{1, 1, 1, 6, 6, 1, 6, 1, 1, 1, 6, 6, 6, 6, 1},
			{1, 6, 6, 6, 6, 1, 6, 6, 1, 6, 6, 1, 6, 6, 1},
			{1, 1, 1, 6, 1, 1, 6, 1, 1, 1, 6, 1, 1, 1, 1},
			{1, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1},
			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}
		};

		this.priestCount = 4;

	}



	/**
	 * Level 8 has five priests.
	 */
	private void loadLevel8()
	{

		this.maze = new int[][]
		{
			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
			{1, 5, 1, 6, 1, 6, 1, 6, 1, 6, 1, 6, 1, 6, 1},
			{1, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1},
			{1, 6, 1, 1, 1, 6, 1, 1, 1, 6, 1, 1, 1, 6, 1},
			{1, 6, 6, 1, 6, 6, 1, 6, 1, 6, 6, 1, 6, 6, 1},
			{1, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1},
			{1, 6, 1, 1, 1, 6, 1, 1, 1, 6, 1, 1, 1, 6, 1},
			{1, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1},
			{1, 6, 6, 1, 6, 6, 1, 6, 1, 6, 6, 1, 6, 6, 1},
			{1, 6, 1, 1, 1, 6, 1, 1, 1, 6, 1, 1, 1, 6, 1},
			{1, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1},
			{1, 6, 1, 6, 1, 6, 1, 6, 1, 6, 1, 6, 1, 6, 1},
			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}
		};

		this.priestCount = 5;



	}



	/**
	 * Level 9 also has five priests.
	 */
	private void loadLevel9()
	{

		this.maze = new int[][]
		{
			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
			{1, 5, 6, 6, 6, 6, 1, 6, 1, 6, 6, 6, 6, 6, 1},
			{1, 6, 1, 1, 6, 1, 6, 6, 6, 1, 6, 1, 1, 6, 1},
			{1, 6, 1, 6, 6, 6, 6, 1, 6, 6, 6, 6, 1, 6, 1},
			{1, 6, 6, 6, 1, 6, 6, 1, 6, 6, 1, 6, 6, 6, 1},
			{1, 6, 6, 6, 1, 6, 6, 1, 6, 6, 1, 6, 6, 6, 1},
			{1, 6, 1, 1, 1, 6, 1, 1, 1, 6, 1, 1, 1, 6, 1},
			{1, 6, 6, 6, 1, 6, 6, 1, 6, 6, 1, 6, 6, 6, 1},
			{1, 6, 6, 6, 1, 6, 6, 1, 6, 6, 1, 6, 6, 6, 1},
			{1, 6, 1, 6, 6, 6, 6, 1, 6, 6, 6, 6, 1, 6, 1},
			{1, 6, 1, 1, 6, 1, 6, 6, 6, 1, 6, 1, 1, 6, 1},
			{1, 6, 6, 6, 6, 6, 1, 6, 1, 6, 6, 6, 6, 6, 1},
			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}
		};

		this.priestCount = 5;



	}
		

	/**
	 * Level 10 is the last level; nextLevel wraps from here back to level 1.
	 */
	private void loadLevel10()
	{



		this.maze = new int[][]
		{
			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
			{1, 5, 6, 6, 6, 6, 6, 1, 6, 6, 6, 6, 6, 6, 1},
			{1, 6, 1, 6, 1, 1, 6, 6, 6, 1, 1, 6, 1, 6, 1},
			{1, 6, 1, 6, 6, 1, 1, 6, 1, 1, 6, 6, 1, 6, 1},
			{1, 6, 1, 1, 6, 1, 6, 6, 6, 1, 6, 1, 1, 6, 1},
			{1, 6, 6, 6, 6, 6, 6, 1, 6, 6, 6, 6, 6, 6, 1},
			{1, 6, 1, 1, 1, 6, 1, 1, 1, 6, 1, 1, 1, 6, 1},
			{1, 6, 1, 6, 6, 6, 6, 6, 6, 6, 6, 6, 1, 6, 1},
			{1, 6, 6, 6, 1, 1, 6, 1, 6, 1, 1, 6, 6, 6, 1},
			{1, 6, 1, 6, 6, 6, 6, 1, 6, 6, 6, 6, 1, 6, 1},
			{1, 6, 1, 6, 1, 6, 1, 1, 1, 6, 1, 6, 1, 6, 1},
			{1, 6, 1, 6, 1, 6, 6, 6, 6, 6, 1, 6, 1, 6, 1},
			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}
		};

		// Six priests fill every slot of the priests and priestCooldown arrays, so this is the
		// largest count they hold.
		this.priestCount = 6;



	}
}
