package evrotor.qms.logic;

import java.util.Random;

public class QuantumData {
    // SUPERPOSITION PARAMETERS - all the possible mines position, and the state parameters
    private int m_superposNum = 1;  // Maybe redundant. If m_alpha=0, m_state is irrelevant (something is mined in this square), save it anyway.
    private int m_dispsuperposNum = 1;	// Displayed superposition.
    private double m_Amp;		// The amplitude is calculated whenever m_alpha is changed.
    private int gameExample;
    private double[] m_alpha;
    private int[][] m_state;	//	Position of the mines in the grid
    private int[][] m_Status; // 0 for unrevealed square, 1 for clicked square, 2 for entropy measurement
    private int m_maxSuperposNum = 24;
    private double m_minAlpha = 0.2;

    public int getDisplayedSuperpositionCount() {
        return m_dispsuperposNum;
    }

    public double getAmplitude() {
        return m_Amp;
    }

    public double getAlpha(int superposNum) {
        return m_alpha[superposNum];
    }

    public int getState(int superposNum, int mineNum) {
        return m_state[superposNum][mineNum];
    }

    /**
     * The grid is stored as [col][row], that is [x][y], so the accessors swap their arguments.
     */
    public int getStatus(int row, int col) {
        return m_Status[col][row];
    }

    public void setStatus(int row, int col, int value) {
        m_Status[col][row] = value;
    }

    // GRID PARAMETERS
    private int m_boardWidth = 1;
    private int m_boardHeight = 1;
    private int m_boardArea = 1;
    private int m_mineNum = 1;

    // TIME PARAMETERS
    private int m_maxTime = 1000;    // Maybe there must be an upper limit
    private int m_currentTime;

    // BUFFERS
    private double[] m_Prob;
    private double m_aprioriProb;
    private double m_stat_rev;
    private int[] m_stateTemp;

    /**
     * Leaves every array null, so the measurement methods need the sized constructor.
     */
    public QuantumData()
    {
        m_boardWidth = 1;
        m_boardHeight = 1;
        m_boardArea = 1;
        m_mineNum = 1;
        m_superposNum = m_maxSuperposNum = 1;
        m_alpha = null;
        m_Amp = 0.0;
        m_state = null;
        m_Status = null;
        m_aprioriProb = 0.0;
        m_currentTime = 0;
    }


    public QuantumData(int boardWidth, int boardHeight, int mineNum, int superposNum)
    {
        // MEMORY PART
        // Fewer than 1/m_minAlpha^2 states: N equal states each scale to 1/sqrt(N), and
        // UpdateAmplitude drops a state at m_minAlpha or below.
        m_maxSuperposNum = 24;

        // GRID PART
        m_boardWidth = boardWidth;
        m_boardHeight = boardHeight;
        m_boardArea = m_boardWidth * m_boardHeight;

        // Initialize GRID Status
        m_Status = new int[m_boardWidth][];
        for (int x = 0; x < m_boardWidth; x++) {
            m_Status[x] = new int[m_boardHeight];
            for (int y = 0; y < m_boardHeight; y++)
                setStatus(y, x, 0);
        }

        // The mine count is capped at the board area so each state can hold that many distinct
        // squares.
        if (mineNum >= m_boardArea)
            m_mineNum = m_boardArea;
        else
            m_mineNum = mineNum;
        m_minAlpha = 0.2;

        // SUPERPOSITION PART
        if (superposNum >= m_maxSuperposNum)
            m_superposNum = m_maxSuperposNum;
        else {
            if (superposNum >= Math.pow(2, m_boardArea)) {
                m_superposNum = (int)Math.pow(2, m_boardArea);
            }
            else
                m_superposNum = superposNum;
        }

        // Every state shares the first mine, so at most (area-1)(area-2)...(area-mineNum+1) mine
        // orderings differ; Initialize could not find more.
        int orderings = 1;
        for (int j = 1; j < m_mineNum && orderings < m_superposNum; j++)
            orderings *= m_boardArea - j;
        if (m_superposNum > orderings)
            m_superposNum = orderings;

        // PUT INITIALIZATION IN SEPARATE FUNCTION, SO WE'LL NOT NEED TO INITIALIZE ALL THE PARAMETERS MUTUAL.
        Initialize();
    }

    /**
     * Arrays are allocated only when null, so calling this again keeps the sizes from the first
     * call.
     */
    public void Initialize() {
        Random rand = new Random();
        if (m_alpha == null)
            m_alpha = new double[m_superposNum];
        if (m_state == null) {
            m_state = new int[m_superposNum][];
            for (int k = 0; k < m_superposNum; k++)
                m_state[k] = new int[m_mineNum];
        }

        // ALPHA PART
        for (int k = 0; k < m_superposNum; k++)
            m_alpha[k] = 1.0;
        // With N equal alphas m_Amp becomes 1/sqrt(N); for N=4 it is 0.5, so each state has weight
        // 0.25.
        UpdateAmplitude();

        // The strict comparison picks the first of equal alphas, so index 0 is excluded below.
        int maxSuper = 0;
        double maxAlpha = 0.0;
        for (int k = 0; k < m_superposNum; k++) {
            if (m_alpha[k] > maxAlpha) {
                maxAlpha = m_alpha[k];
                maxSuper = k;
            }
        }
        // Product of (1 - weight) over the other states; for N=4 it is 0.75^3, about 0.42.
        m_aprioriProb = 1.0;
        for (int k = 0; k < m_superposNum; k++) {
            if (k != maxSuper)
                m_aprioriProb *= 1 - m_alpha[k] * m_alpha[k] * m_Amp * m_Amp;
        }

        // STATE / POSITION PART
        int classical_mine = rand.nextInt(m_boardArea);
        // Every state shares the first mine, so one square is mined in all of them. This needs
        // m_mineNum of at least 1 and a non-empty board.
        for (int k = 0; k < m_superposNum; k++) {    // Maybe there is a better way than brute force... do it again and again
            m_state[k][0] = classical_mine;
            for (int j = 1; j < m_mineNum; j++) {
                m_state[k][j] = rand.nextInt(m_boardArea);
                boolean sameminePos = false;
                for (int m = 0; !sameminePos & m < j; m++) {
                    if (m_state[k][j] == m_state[k][m])
                        sameminePos = true;
                }
                // Redraw this mine when it repeats an earlier square of the same state.
                if (sameminePos)
                    j--;
            }

            // States are compared slot by slot, so the same squares in another order count as a
            // different state.
            boolean sameState = false;
            for (int l = 0; !sameState & l < k; l++) {
                int sameminePos = 0;
                for (int j = 0; j < m_mineNum; j++) {
                    if (m_state[k][j] == m_state[l][j])
                        sameminePos++;
                }
                if (sameminePos == m_mineNum)
                    sameState = true;
                else
                    sameState = false;
            }
            if (sameState == true)
                k--;
        }

        // PROBABILITY PART
        if (m_Prob == null) {
            m_maxTime = 1000;	// Maybe there must be an upper limit.
            // One slot per measurement step; m_currentTime must stay below m_maxTime.
            m_Prob = new double[m_maxTime];
            for (int t = 0; t < m_maxTime; t++)
                m_Prob[t] = 0.0;
        }

        // TIME PART
        m_currentTime = 0;
        gameExample = 0;
    }

    /**
     * Fixed layouts use linear indices (width*y + x) and apply only when the state count matches.
     * Other numbers keep the random states but still set gameExample.
     */
    public void InitExample(int whichGame) {
        gameExample = whichGame;
        switch (gameExample)
        {
            case 2:
                if (m_superposNum == 2)
                {
                    m_state[0][0] = 2;
                    m_state[0][1] = 8;
                    m_state[1][0] = 7;
                    m_state[1][1] = 8;
                }
                break;
            case 1:
                if (m_superposNum == 2)
                {
                    m_state[0][0] = 3;
                    m_state[0][1] = 5;
                    m_state[1][0] = 5;
                    m_state[1][1] = 8;
                }
                break;
            case 3:
                if (m_superposNum == 2)
                {
                    m_state[0][0] = 2;
                    m_state[0][1] = 8;
                    m_state[1][0] = 2;
                    m_state[1][1] = 6;
                }
                break;
            case 4:
                if (m_superposNum == 3)
                {
                    m_state[0][0] = 1;
                    m_state[0][1] = 8;
                    m_state[1][0] = 7;
                    m_state[1][1] = 13;
                    m_state[2][0] = 5;
                    m_state[2][1] = 8;
                }
                break;
            case 5:
                if (m_superposNum == 3)
                {
                    m_state[0][0] = 1;
                    m_state[0][1] = 12;
                    m_state[0][2] = 12;
                    m_state[1][0] = 4;
                    m_state[1][1] = 13;
                    m_state[1][2] = 13;
                    m_state[2][0] = 15;
                    m_state[2][1] = 12;
                    m_state[2][2] = 12;
                }
                break;
            case 10:
                if (m_superposNum == 2)
                {
                    m_state[0][0] = 0;
                    m_state[0][1] = 8;
                    m_state[1][0] = 0;
                    m_state[1][1] = 6;
                }
                break;
        }
    }

    // The main functions:
        /* Each function define its own measurements performed
        Measure in position (x,y) and return value is danger level
        */

    public double ClassicalMeasurement(int x, int y) {
        // Returns -1 off the board or for a clicked square, -2 for a mine, otherwise the expected
        // neighbouring mine count.
        double measurementResult = -1;
        int pos = WidthHeight2Position(x, y);
        if (pos < 0 || m_Status[x][y] == 1)
            return measurementResult;

        // Marked before measuring so the recursive neighbour pass does not revisit this square.
        m_Status[x][y] = 1;

        // Removes every state mined here and renormalises, whatever the result turns out to be.
        m_Prob[m_currentTime] = MineInPos(pos, false, false);

        // On the first click only a near-certain mine gives -2; later clicks draw at random
        // against the stored probability.
        if (m_currentTime == 0) {
            if (m_Prob[m_currentTime] > 0.999) // IF THIS IS THE FIRST CLICK AND ThERE IS A SURE MINE HERE - AVOID THE SURE MINE
                measurementResult = -2;
            else
                measurementResult = DisplayInformation(x, y);
        } else {
            Random rand = new Random();
            if (rand.nextDouble() < m_Prob[m_currentTime])
                measurementResult = -2;
            else
                measurementResult = DisplayInformation(x, y);
        }

        // Advanced before the neighbour pass, so each recursive call uses the next slot.
        m_currentTime++;
        if (measurementResult == 0)
            MeasureArea(x, y);

        return measurementResult;
    }

    /**
     * Only status 1 is rejected, so squares left at 0, 2, 3 or -2 can be measured again. Returns
     * -2 for a mine, the neighbour count after collapse, or -3 for an interaction-free result.
     */
    public double IFMeasurement(int x, int y)
    {
        double measurementResult = 0;
        int pos = WidthHeight2Position(x,y);
        if (pos < 0 || m_Status[x][y] == 1)
            return -1;

        m_Status[x][y] = 1;
        m_Prob[m_currentTime] = MineInPos(pos, false, true); // This is probability, in case of entropy the probability is Prob[currentTime]*Prob[currentTime]

//	DEMO ONLY
        if (gameExample <= 0)
        {
            Random rand = new Random();
            double r;
            r = rand.nextDouble();
            // For p=0.4: a mine when r<0.2, a collapse onto "mine here" when 0.2<=r<0.3, and the
            // interaction-free branch otherwise.
            if (r < m_Prob[m_currentTime] / 2.0)
            {
                measurementResult = -2;	// Represent mine.
                m_Status[x][y] = -2;
            }
            else if (r < m_Prob[m_currentTime] * 3.0 / 4.0)
            {
                MineInPos(pos, true, false);
                measurementResult = DisplayInformation(x,y);
                m_Status[x][y] = 3;
            }
            else
            {
                // MINE IN THIS POSITION
                int superNumBefore = m_dispsuperposNum;
                // Status becomes 1 only when some state fell below the threshold. Otherwise it
                // stays 0 so the square can be probed again.
                IFMInPos(pos);
                if (m_dispsuperposNum < superNumBefore)
                {
                    UpdateAmplitude();
                    m_Status[x][y] = 1;
                }
                else
                    m_Status[x][y] = 0;
                measurementResult = -3;
            }
        }
        else if (gameExample == 1)
        {
            MineInPos(pos, true, false);
            measurementResult = DisplayInformation(x,y);
            m_Status[x][y] = 3;
        }
        else if (gameExample == 3)
        {
            // MINE IN THIS POSITION
            int superNumBefore = m_dispsuperposNum;
            IFMInPos(pos);
            if (m_dispsuperposNum < superNumBefore)
            {
                UpdateAmplitude();
                m_Status[x][y] = 1;
            }
            else
                m_Status[x][y] = 0;
            measurementResult = -3;
        }
        else if (gameExample == 4)
        {
            MineInPos(pos, true, false);
            measurementResult = DisplayInformation(x,y);
            m_Status[x][y] = 3;
        }
//	END DEMO ONLY

        m_Prob[m_currentTime] /= 2.0;	// Just normalizing.
        // In examples 2 and 5 no branch runs, so the result stays 0.
        m_currentTime++;

        return measurementResult;
    }

    public double LinearEntropy(int x, int y)
    {
        double pm;	// Probability bi-state path.
        double entrLvl = -1;
        int pos = WidthHeight2Position(x,y);
        if (pos < 0 || m_Status[x][y] == 1)
            return entrLvl;

        m_Status[x][y] = 2;

        pm = MineInPos(pos, false, true);
        // Equals 4*pm*(1-pm), from 0 to 1; pm=0.2 gives 0.64. Alphas are left unchanged and time
        // does not advance.
        entrLvl = Math.abs(2*(1-(pm * pm + (1-pm)*(1-pm))));	// Taking untwined path of the superposition

        return(entrLvl);
    }

    /**
     * Sums the mine probabilities of the up to eight squares on the board around this one without
     * collapsing any state.
     */
    public double DisplayInformation(int x, int y) {
        int pos = WidthHeight2Position(x, y);
        if (pos >= 0) {
            double expectationMine = 0.0;
            int dpos;
            for (int dx = x - 1; dx <= x + 1; dx++) {
                for (int dy = y - 1; dy <= y + 1; dy++) {
                    if (dy != y | dx != x) {
                        dpos = WidthHeight2Position(dx, dy);
                        if (dpos >= 0) {
                            expectationMine += MineInPos(dpos, false, true);
                        }
                    }
                }
            }
            // Exactly zero only when no surviving state has a mine in any neighbour.
            if (expectationMine == 0.0)
                MeasureArea(x, y);

            return expectationMine;
        } else
            return -1.0;
    }

    /**
     * Each surviving state can be matched only once, so duplicate guesses do not count twice.
     * Unmatched extra guesses do not cause failure.
     */
    public boolean CheckSolution(int[][] state) {
        int numCorrect = 0, i, j;
        int[] whoCorrect = new int[m_superposNum];
        for (i = 0; i < m_superposNum; i++)
            whoCorrect[i] = -1;

        for (j = 0; j < state.length; j++) {
            for (i = 0; i < m_superposNum; i++) {
                if (m_alpha[i] != 0.0 && whoCorrect[i] < 0) {
                    if (StateEqual(m_state[i], state[j])) {
                        numCorrect++;
                        whoCorrect[i] = 1;
                    }
                }
            }
        }

        if (numCorrect > 0) {
            return numCorrect == m_dispsuperposNum;
        } else
            return false;
    }

    /**
     * Row-major index; on a 4-wide board (1,2) gives 9.
     */
    public int WidthHeight2Position(int x, int y) {    // Given x and y - the position of a button in the array, get the superposition state position
        if (x >= 0 && y >= 0 && x < m_boardWidth && y < m_boardHeight)
            return m_boardWidth * y + x;
        else
            return -1;
    }

    /**
     * Magnitudes are compared, because IFMInPos makes alphas negative.
     */
    void UpdateAmplitude()    // Get the normalization factor
    {
        m_Amp = 0.0;
        for (int k = 0; k < m_superposNum; k++) {
            if (Math.abs(m_alpha[k]) < m_minAlpha)
                m_alpha[k] = 0.0;
            m_Amp += m_alpha[k] * m_alpha[k];
        }
        if (m_Amp > 0.0)
            m_Amp = 1.0 / Math.sqrt(m_Amp);
        else    // No possibilities are left, reset all to the guess (can't find any mine, no information can be gained).
            m_Amp = 1.0;

        // After scaling, states whose weight is at or below m_minAlpha are dropped. For alphas 1,
        // 1, -0.5, m_Amp is 1/1.5 and all three remain.
        m_dispsuperposNum = 0;
        double kept = 0.0;
        for (int k = 0; k < m_superposNum; k++) {
            if (Math.abs(m_alpha[k] * m_Amp) > m_minAlpha) {
                m_dispsuperposNum++;
                kept += m_alpha[k] * m_alpha[k];
            } else
                m_alpha[k] = 0.0;    //Delete insignificant points, set 0 and check again
        }
        // Renormalised over the states kept; their scaled weights only grow, so none drops now.
        if (kept > 0.0)
            m_Amp = 1.0 / Math.sqrt(kept);
    }

    // the flag setMine: if true, indicate the mine is in the parameter pos, else, it is not.
    double MineInPos(int pos, boolean setMine, boolean onlyProb) {
        // setMine false gives the probability of a mine at pos; true gives the probability of
        // none. Without onlyProb those states are zeroed. With two equal states, one of them mined
        // here, the mine probability is 0.5.
        double Prob = 0.0;
        int k, j;
        boolean isMine = false;

        for (k = 0; k < m_superposNum; k++) {
            isMine = false;
            j = 0;
            while (!isMine & j < m_mineNum) {
                if (m_state[k][j] == pos)
                    isMine = true;
                j++;
            }
            // TUNING CHECK
            if (isMine == !setMine) {    // The comparison of boolean is like XOR for boolean - only if both different value- add probability to the sum
                Prob += m_alpha[k] * m_alpha[k];
                if (!onlyProb)
                    m_alpha[k] = 0.0;
            }
        }

        // Uses the m_Amp from before any removal.
        Prob *= m_Amp * m_Amp;
        if (!onlyProb)
            UpdateAmplitude();

        return Prob;
    }

    void IFMInPos(int pos) {
        int k, j;
        boolean isMine = false;

        for (k = 0; k < m_superposNum; k++) {
            isMine = false;
            j = 0;

            while (!isMine & j < m_mineNum) {
                if (m_state[k][j] == pos)
                    isMine = true;
                j++;
            }
            // Each hit quarters the state's weight. From alpha 1, a third hit leaves 0.125, which
            // is below 0.2, so the state is dropped.
            if (isMine)
                m_alpha[k] = -m_alpha[k] / 2.0;
        }

        UpdateAmplitude();
    }

    /**
     * Recursion stops because every measured square is set to status 1 first; each call uses one
     * time slot.
     */
    private void MeasureArea(int x, int y) {
        int dpos;
        for (int dx = x - 1; dx <= x + 1; dx++) {
            for (int dy = y - 1; dy <= y + 1; dy++) {
                if (dy != y | dx != x) {
                    dpos = WidthHeight2Position(dx, dy);
                    if (dpos >= 0 && m_Status[dx][dy] != 1)
                        ClassicalMeasurement(dx, dy);
                }
            }
        }
    }

    /**
     * Mine order does not matter: equal when the count of matching pairs reaches m_mineNum.
     */
    private boolean StateEqual(int[] s1, int[] s2) {
        int foundMine = 0;
        for (int i = 0; i < m_mineNum; i++) {
            for (int k = 0; k < m_mineNum; k++) {
                if (s1[i] == s2[k])
                    foundMine++;
            }
        }

        boolean equal;
        if (foundMine == m_mineNum)
            equal = true;
        else
            equal = false;

        return equal;
    }
}
