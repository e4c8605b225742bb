/*
 * Finds subway routes over SubwayStations' table, where each row is one line's stations in order.
 * InitData sets the table and must run before search. search builds one layer per segment count,
 * each keeping the Stop with the fewest travelled stations for every line and station. best picks
 * the cheapest stop at the destination, and toRoute follows the previous links back into segments.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.manager;

import java.util.ArrayList;
import java.util.List;

import shenzhen.subwan.find.ditie.com.shenzhenditie.data.SubwayStations;

/**
 * 换乘查询：路线一换乘最少（0 到 5 次），同换乘数下经过站最少；
 * 路线一换乘 1 到 3 次时，再给出多换乘一次、经过站最少的路线二。
 */
public class FindwayManager {

	/** 最多 6 段，即换乘 5 次 */
	private static final int MAX_SEGMENTS = 6;
	private static String[][] lines;

	/**
	 * 一段路线：乘坐的线路（SubwayStations 的行号）和按乘车顺序经过的站，首站上车或换乘，末站换乘或到达
	 */
	public static class Segment {
		public final int line;
		public final ArrayList<String> stations = new ArrayList<>();

		Segment(int line) {
			this.line = line;
		}
	}

	/** 某段的终点：在 line 上从 board 坐到 index，共经过 count 站，previous 为上一段的终点 */
	private static class Stop {
		final int line, board, index, count;
		final Stop previous;

		Stop(int line, int board, int index, int count, Stop previous) {
			this.line = line;
			this.board = board;
			this.index = index;
			this.count = count;
			this.previous = previous;
		}
	}

	public static void InitData(int city) {
		// 只有深圳一个城市
		lines = SubwayStations.zhandianGZ;
	}

	/**
	 * @return 空表示没有路线（站名不存在或起终点相同），否则为路线一，或路线一和路线二
	 */
	public static List<List<Segment>> search(String from, String to) {
		List<List<Segment>> routes = new ArrayList<>();
		if (from.equals(to)) {
			return routes;
		}
		// layers[k] 为恰好坐 k+1 段时，到达每条线每个站的最少经过站数
		Stop[][][] layers = new Stop[MAX_SEGMENTS][][];
		for (int k = 0; k < MAX_SEGMENTS; k++) {
			layers[k] = new Stop[lines.length][];
			for (int l = 0; l < lines.length; l++) {
				layers[k][l] = new Stop[lines[l].length];
			}
			if (k == 0) {
				ride(layers[0], from, null);
				continue;
			}
			for (int l = 0; l < lines.length; l++) {
				for (int i = 0; i < lines[l].length; i++) {
					// A layer-k stop can only come from a layer k-1 stop: the rider gets off at
					// that station, and ride boards another line there.
					if (layers[k - 1][l][i] != null) {
						ride(layers[k], lines[l][i], layers[k - 1][l][i]);
					}
				}
			}
		}
		for (int k = 0; k < MAX_SEGMENTS; k++) {
			Stop end = best(layers[k], to);
			if (end != null) {
				routes.add(toRoute(end));
				// k+1 is at most 4 here, so layers[k+1] always exists.
				Stop second = k >= 1 && k <= 3 ? best(layers[k + 1], to) : null;
				if (second != null) {
					routes.add(toRoute(second));
				}
				break;
			}
		}
		return routes;
	}

	/** 从 station 出发，换乘到另一条线（首段可为任一条）坐至少一站，记入 layer */
	private static void ride(Stop[][] layer, String station, Stop last) {
		for (int l = 0; l < lines.length; l++) {
			int board = indexOf(lines[l], station);
			// Skips lines without the station and, after the first segment, the line just ridden,
			// so each transfer changes line.
			if (board < 0 || (last != null && last.line == l)) {
				continue;
			}
			for (int i = 0; i < lines[l].length; i++) {
				// Example: boarding at index 2 after a route that has covered 4 stations, index 5
				// costs 4 + 3 = 7.
				int count = (last == null ? 0 : last.count) + Math.abs(i - board);
				// Only a strictly cheaper stop replaces the stored one, so among equal counts the
				// first line and boarding found wins.
				if (i != board && (layer[l][i] == null || layer[l][i].count > count)) {
					layer[l][i] = new Stop(l, board, i, count, last);
				}
			}
		}
	}

	private static Stop best(Stop[][] layer, String to) {
		Stop best = null;
		for (int l = 0; l < lines.length; l++) {
			int i = indexOf(lines[l], to);
			if (i >= 0 && layer[l][i] != null && (best == null || layer[l][i].count < best.count)) {
				best = layer[l][i];
			}
		}
		return best;
	}

	private static List<Segment> toRoute(Stop end) {
		List<Segment> route = new ArrayList<>();
		for (Stop s = end; s != null; s = s.previous) {
			Segment segment = new Segment(s.line);
			int step = s.index > s.board ? 1 : -1;
			// Walks from board to index inclusive, in either direction; e.g. board 4 and index 2
			// give stations 4, 3, 2. Consecutive segments share the transfer station.
			for (int i = s.board; i != s.index + step; i += step) {
				segment.stations.add(lines[s.line][i]);
			}
			route.add(0, segment);
		}
		return route;
	}

	private static int indexOf(String[] line, String station) {
		for (int i = 0; i < line.length; i++) {
			if (line[i].equals(station)) {
				return i;
			}
		}
		return -1;
	}
}
