/*
 * Keeps a fixed pool of 500 particles in parallel static arrays and draws each as a filled square.
 * createParticle fills the slot under a ring cursor. updateParticles moves live particles each
 * frame and retires them when their life runs out, and paintParticles draws every active one.
 */
package sk.minotra.baseball;

import javax.microedition.lcdui.Graphics;

public class Particles {

	private static boolean [] particleActive = new boolean[500];
// <editor-fold defaultstate="collapsed" desc="Premenne">
	private static int[] partX = new int[500];
	private static int[] partY = new int[500];
	private static int[] partY2 = new int[500];
	private static int[] partVelX = new int[500];
	private static int[] partVelY = new int[500];
	private static int[] partAccX = new int[500];
	private static int[] partAccY = new int[500];
	private static int[] partCol = new int[500];
	private static int[] partSize = new int[500];
	private static int[] partLife = new int[500];
	private static int[] partFrame = new int[500];
// </editor-fold>
// <editor-fold defaultstate="collapsed" desc="Pevne konstanty">
	public static final int MAX_PARTICLES = 500;
	public static final int PARTICLE_TYPE_NORMAL_LIFE = 20;
	public static final int PARTICLE_TYPE_ALIEN_PIECES_LIFE = 350;
	public static int[] color = new int[6];
// </editor-fold>
	private static int particleMainCounter = 0;
	private static int partSize2 = 0;

	static final void initParticles()
	{
		// Only the active flags and the cursor are reset; the other arrays keep old values until a
		// slot is reused.
		particleActive = new boolean[MAX_PARTICLES];

		particleMainCounter = 0;

		color = new int[]{
                0x00d22202, // 0
                0x00ffdf00, // 1
                0x004ad202, // 2
                0x0002b1d2, // 3

				0x00d202b1,
				0x004844f9

		};


	}

	static final void createParticle(int X, int Y, int Y2, int VelX, int VelY, int AccX, int AccY, int Size, int Col)
	{
		// If the slot under the cursor is still busy the new particle is dropped, but the cursor
		// advances anyway.
		if (particleActive [particleMainCounter] == false)
		{
			particleActive [particleMainCounter] = true;
			partX [particleMainCounter] = X;
			partY [particleMainCounter] = Y;
			partY2 [particleMainCounter] = Y2;
			partVelX [particleMainCounter] = VelX;
			partVelY [particleMainCounter] = VelY;
			partAccX [particleMainCounter] = AccX;
			partAccY [particleMainCounter] = AccY;
			partSize [particleMainCounter] = Size;
			partCol [particleMainCounter] = Col;
			partFrame [particleMainCounter] = 0;
			// Every particle gets 20 updates of life; Col is drawn as given, not looked up in
			// color.
			partLife [particleMainCounter] = PARTICLE_TYPE_NORMAL_LIFE;
		}
		particleMainCounter ++;
		if (particleMainCounter >= MAX_PARTICLES )
			particleMainCounter = 0;
	}

	static final void updateParticles()
	{
		for (int i=0; i<MAX_PARTICLES; i++)
		{
			if (particleActive[i] )
			{
				// Life is checked before it is decremented, so a particle with life 20 moves on 20
				// updates and is retired on the 21st.
				if (partLife[i] <= 0)
				{
					particleActive[i] = false;
				}
				else
				{
					partLife[i] --;
					// Velocities are in tenths of a pixel; once y reaches Y2 it is pinned there
					// and stops moving. VelY 25 with AccY 5 moves y by 2, 3, 3, 4.
					if (partY[i] < partY2[i])
					{
						partX[i] += partVelX[i]/10;
						partY[i] += partVelY[i]/10;
						partVelX[i] += partAccX[i];
						partVelY[i] += partAccY[i];
					}
					else
					{
						partY[i] = partY2[i];
					}
				}
			}
		}
	}

	static final void paintParticles(Graphics g1)
	{
		for (int i=0; i<MAX_PARTICLES; i++)
		{
			if (particleActive[i] )
			{
				// Half the size centres the square on the particle; size 5 gives an offset of 2.
				partSize2 = partSize[i] >> 1;
				g1.setColor(partCol[i]);
				g1.fillRect(partX[i] - partSize2, partY[i] - partSize2, partSize[i], partSize[i]);
			}
		}
	}
}
