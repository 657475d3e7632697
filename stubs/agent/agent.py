#!/usr/bin/env python3
"""Stand-in for a host's storage agent: the Redfish server that commands the host's RAID
controllers, which the program logs in to, reads the configuration from, subscribes to for
events and sends its operations to. Python standard library only.

It holds one system's configuration in the program's configuration JSON dialect (the one that
JsonConfigParser reads) and serves, over HTTPS (self-signed certificate, made with openssl on
first start) or plain HTTP (--http):
  GET  /redfish, /redfish/v1                      liveness, service root
  /redfish/v1/SessionService/Sessions             login with the user and password of
                                                  agent.properties (keys user, password[, role])
  /redfish/v1/EventService/Subscriptions          event subscriptions ([?$expand=Members])
  /redfish/v1/TaskService/Tasks[/<id>]           the tasks of the long operations ([?$expand=Members]);
                                                  PATCH TaskPriority, DELETE stops a task
  GET  <object URI>                               the object's part of the configuration
  POST <object URI>/Actions/Microsemi.<Operation> operations; those that change the configuration
                                                  are applied to it
  PATCH <object URI> (or POST with X-HTTP-Method-Override: PATCH), DELETE <object URI>
Object URIs: /redfish/v1/StorageSystems/0000160400000000000000000001[/Controllers/<c>
[/Arrays/<a> | /LogicalDrives/<l> | /PhysicalDevices/<channel>_<device>] | /MaxCacheAdapters/<m>
[/VirtualPools/<p> | /VirtualVolumes/<v>]] (maxCache Pro: pools and volumes are created, set,
flushed and deleted).
A controller's log type 9 (GetControllerLog) is its statistics (XML), log type 7 names its UART console
file, which GetFile serves.
maxCrypto (controller based encryption) is set up, logged in and out of, set and cleared on a
controller; its passwords, master key and recovery answer stay in the agent, out of the
configuration. Encrypted logical devices are re-keyed, SPDM certificates take free slots.
Each change is posted as an event {"Events":[{"MessageId":<int>,...}],"Oem":{"Microsemi":
{"Configuration":<configuration>}}} to every subscription's Destination, from the address the
agent is bound to (the program tells the hosts apart by that address).

  agent.py [--settings <server properties file>] [--port N] [--bind ADDR] [--config FILE] [--name NAME] [--http]
The port is --port, else the key redfish_server_port of the settings file (the one the
program reads it from), else 8081.
"""
import argparse
import http.server
import itertools
import json
import os
import platform
import socket
import ssl
import subprocess
import sys
import threading
import time
import urllib.parse
import uuid


HERE = os.path.dirname(os.path.abspath(__file__))
SYSTEM = '/redfish/v1/StorageSystems/0000160400000000000000000001'
SESSIONS = '/redfish/v1/SessionService/Sessions'
SUBSCRIPTIONS = '/redfish/v1/EventService/Subscriptions'
TASKS_URI = '/redfish/v1/TaskService/Tasks'


def read_properties(path):
    props = {}
    if path and os.path.isfile(path):
        with open(path, encoding='utf-8') as f:
            for line in f:
                line = line.strip()
                if line and not line.startswith(('#', '!')) and '=' in line:
                    key, _, value = line.partition('=')
                    props[key.strip()] = value.strip()
    return props


class Agent:
    def __init__(self, config, credentials, bind):
        self.config = config
        self.credentials = credentials
        self.bind = bind
        self.lock = threading.RLock()
        self.sessions = {}        # token -> session resource
        self.subscriptions = {}   # id -> subscription resource
        self.events = []          # every event sent, also served as PluginEvents.log
        # the agent's own settings (system settings dialog): served and PATCHed with the system resource
        self.settings = {'OsEventLoggingLevel': '3', 'SystemAlarmEnabled': 'true'}
        self.next_id = 1
        threading.Thread(target=self.run_tasks, daemon=True).start()

    def run_tasks(self):
        while True:
            time.sleep(1)
            with self.lock:
                for code, message in advance_tasks() + end_blinks():
                    if message is not None:
                        self.send_event(code, message)

    # ------------------------------------------------------------------ events
    def send_event(self, message_id, message, ids=None):
        with self.lock:
            event = {'MessageId': message_id, 'EventId': len(self.events) + 1, 'EventType': 'ResourceUpdated',
                     'Message': message, 'MessageArgs': [], 'Severity': 'Warning' if message_id == DEVICE_FAILED else 'OK',
                     'EventTimestamp': time.strftime('%Y-%m-%dT%H:%M:%S%z')}
            event.update(ids or {})   # ControllerId and the ids of the logical or physical device the event is about
            self.events.append(event)
            for ctrl in self.config.get('Controllers', []):
                extents(ctrl)
            body = json.dumps({'Events': [event], 'Oem': {'Microsemi': {'Configuration': self.config}}}).encode()
            destinations = [s['Destination'] for s in self.subscriptions.values()]
        for destination in destinations:
            threading.Thread(target=self.post, args=(destination, body), daemon=True).start()

    def post(self, destination, body):
        url = urllib.parse.urlsplit(destination)
        try:
            source = (self.bind, 0) if self.bind not in ('', '0.0.0.0') else None
            with socket.create_connection((url.hostname, url.port or 80), timeout=10, source_address=source) as s:
                s.sendall(('POST %s HTTP/1.1\r\nHost: %s\r\nContent-Type: application/json\r\n'
                           'Content-Length: %d\r\nConnection: close\r\n\r\n'
                           % (url.path or '/', url.netloc, len(body))).encode() + body)
                s.recv(1024)
        except OSError as e:
            print('event to %s failed: %s' % (destination, e), file=sys.stderr)


# ---------------------------------------------------------------------- the configuration
class OperationError(Exception):
    """An operation the configuration does not allow: answered with 400 and the message (args[0]);
    args[1], when given, is the event code of what the refused operation changed all the same."""


# Event codes the program waits for after an operation (see its communicators).
LOGICAL_DEVICE_CREATED, LOGICAL_DEVICE_DELETED, SPARE_ASSIGNED, SPARE_REMOVED = 346, 347, 942, 943
DEVICE_FAILED, LOGICAL_DEVICE_ONLINE, CONFIGURATION_CHANGED, TASK_DELETED = 408, 940, 99998, 420
READY, ONLINE, HOT_SPARE, FAILED = 129, 137, 133, 8
DRIVE_INITIALIZED, DRIVE_UNINITIALIZED, DRIVE_ERASED, DRIVE_ENABLED, LOGICAL_DEVICE_MODIFIED = 433, 434, 419, 440, 335
ERASED, ERASING, LOCATED = 131, 132, 851
# (operation, object kind): the event code of operations that change nothing of the configuration
ACKNOWLEDGED = {('StartTask', 'device'): 415, ('ClearDeviceErrorCounters', 'device'): 13813}
SECTORS_PER_MB = 2048
NONE = 2147483647   # a chunk's device or array ID left unset


def parse_uri(path):
    """('system',), ('controller', c), ('array'|'logical', c, id), ('device', c, channel, device),
    ('mcp', m), ('pool'|'volume', m, id) or ('other', path)"""
    if path == SYSTEM:
        return ('system',)
    parts = path[len(SYSTEM):].strip('/').split('/')
    try:
        if parts[0] == 'MaxCacheAdapters':
            m = int(parts[1])
            if len(parts) == 2:
                return ('mcp', m)
            if len(parts) == 4 and parts[2] in ('VirtualPools', 'VirtualVolumes'):
                return ('pool' if parts[2] == 'VirtualPools' else 'volume', m, int(parts[3]))
        if parts[0] == 'Controllers':
            c = int(parts[1])
            if len(parts) == 2:
                return ('controller', c)
            if len(parts) == 4 and parts[2] == 'Arrays':
                return ('array', c, int(parts[3]))
            if len(parts) == 4 and parts[2] == 'LogicalDrives':
                return ('logical', c, int(parts[3]))
            if len(parts) == 4 and parts[2] == 'PhysicalDevices':
                channel, device = parts[3].split('_')
                return ('device', c, int(channel), int(device))
    except (IndexError, ValueError):
        pass
    return ('other', path)


def controller(config, c):
    for ctrl in config.get('Controllers', []):
        if ctrl['ID'] == c:
            return ctrl
    raise OperationError('No controller %d' % c)


def find(ctrl, key, match, what):
    for item in ctrl.get(key, []):
        if match(item):
            return item
    raise OperationError('No %s on controller %d' % (what, ctrl['ID']))


def obj(config, path):
    """the JSON object of an object URI and its controller"""
    uri = parse_uri(path)
    if uri[0] == 'system':
        return config, None
    if uri[0] == 'other':
        raise OperationError('No object %s' % path)
    if uri[0] in ('mcp', 'pool', 'volume'):
        mcp = next((a for a in config.get('MaxCacheAdapters', []) if a['ID'] == uri[1]), None)
        if mcp is None:
            raise OperationError('No maxCache Pro %d' % uri[1])
        if uri[0] == 'mcp':
            return mcp, mcp
        item = next((o for o in mcp.get('VirtualPools' if uri[0] == 'pool' else 'VirtualVolumes', [])
                     if o['ID'] == uri[2]), None)
        if item is None:
            raise OperationError('No virtual %s %d on maxCache Pro %d' % (uri[0], uri[2], uri[1]))
        return item, mcp
    ctrl = controller(config, uri[1])
    if uri[0] == 'controller':
        return ctrl, ctrl
    if uri[0] == 'array':
        return find(ctrl, 'Arrays', lambda a: a['ID'] == uri[2], 'array %d' % uri[2]), ctrl
    if uri[0] == 'logical':
        return find(ctrl, 'LogicalDevices', lambda l: l['ID'] == uri[2], 'logical device %d' % uri[2]), ctrl
    enclosure = next((e for e in ctrl.get('Enclosures', []) if (e['Channel'], e['DeviceID']) == uri[2:]), None)
    if enclosure is not None:   # an enclosure is a device too (its firmware is updated there)
        return enclosure, ctrl
    return find(ctrl, 'PhysicalDevices', lambda d: (d['Channel'], d['DeviceID']) == uri[2:],
                'physical device %d_%d' % uri[2:]), ctrl


def resource(config, path):
    o, _ = obj(config, path)
    body = dict(o, **{'@odata.id': path})
    body.pop('Controllers', None)
    return body


def drive(ctrl, channel, device):
    return find(ctrl, 'PhysicalDevices', lambda d: (d['Channel'], d['DeviceID']) == (channel, device),
                'physical device %d_%d' % (channel, device))


def next_id(items):
    return max([i['ID'] for i in items] + [-1]) + 1


def data_drives(level, members):
    """how many of the members hold data at a RAID level"""
    if level in (1, 10, 11, 110, 111):
        return max(1, members // 2)
    if level in (5, 50, 150):
        return max(1, members - 1)
    if level in (6, 60, 160):
        return max(1, members - 2)
    if level in (14, 15):   # RAID 1 and 10 Triple
        return max(1, members // 3)
    return members


# The levels an array of n members takes: its key (an array's "Raid5": 1, a logical device's
# "Raid5WithStripeSize"), level code and rule
LEVELS = {'Raid0': (0, lambda n: True), 'Raid1': (1, lambda n: n == 2), 'Raid1ADM': (14, lambda n: n == 3),
          'Raid5': (5, lambda n: n >= 3), 'Raid6': (6, lambda n: n >= 4), 'Raid10': (110, lambda n: n >= 4 and n % 2 == 0),
          'Raid10ADM': (15, lambda n: n >= 6 and n % 3 == 0), 'Raid50': (150, lambda n: n >= 6 and n % 2 == 0),
          'Raid60': (160, lambda n: n >= 8 and n % 2 == 0)}
STRIPE_SIZES = ['16', '32', '64', '128', '256', '512', '1024']


def extents(ctrl):
    """what the expand/migrate wizard reads of the logical devices: MaxExtendLogicalSize, the data space
    (MB) each can grow to with the free space of its array (0 when that gives it less than a GB more,
    the slack of the samples' sizes: the program offers Expand only for a device that can grow), and
    Raid<level>WithStripeSize, the stripe sizes (KB) of each level its array's members take with its
    data, the current stripe size left out at its current level (the levels it can migrate to)"""
    for l in ctrl.get('LogicalDevices', []):
        array = next((a for a in ctrl.get('Arrays', []) if a['ID'] == l.get('Array')), None)
        if array is not None:
            n, room = len(array['Members']), free(ctrl, array)
            more = room * data_drives(l['RaidLevel'], n) // n
            l['MaxExtendLogicalSize'] = l['DataSpace'] + more if more >= 1024 else 0
            for key, (level, takes) in LEVELS.items():
                if takes(n) and l['DataSpace'] * n // data_drives(level, n) <= room + l['DataSpace'] + l.get('ParitySpace', 0):
                    l[key + 'WithStripeSize'] = ','.join(s for s in STRIPE_SIZES
                                                         if level != l['RaidLevel'] or s != str(l.get('StripeSize')))
                else:
                    l.pop(key + 'WithStripeSize', None)


def used(ctrl, array_id):
    return sum(l.get('DataSpace', 0) + l.get('ParitySpace', 0) for l in ctrl.get('LogicalDevices', []) if l.get('Array') == array_id)


def free(ctrl, array):
    """MB of the array's members not used by its logical devices (the members' sectors added up,
    then rounded down to MB, as the program sizes a logical device)"""
    members = [drive(ctrl, m['Channel'], m['DeviceID']) for m in array['Members']]
    return len(members) * min(d['Sectors'] for d in members) // SECTORS_PER_MB - used(ctrl, array['ID'])


def set_state(d, state):
    d['State'] = state
    d['DriveConfigurationType'] = {ONLINE: 'Data', HOT_SPARE: 'Spare', READY: 'Unassigned'}.get(state, d.get('DriveConfigurationType', 'Data'))


def new_array(ctrl, members):
    """a data array of the ready drives (channel, device)"""
    for m in members:
        if drive(ctrl, *m).get('State', READY) != READY:
            raise OperationError('Physical device %d_%d is not ready' % m)
    arrays = ctrl.setdefault('Arrays', [])
    array_id = next_id(arrays)
    total = sum(drive(ctrl, *m)['Sectors'] for m in members)
    array = {'ID': array_id, 'Members': [{'Channel': c, 'DeviceID': d} for c, d in members],
             'ArrayName': chr(ord('A') + len(arrays) % 26), 'ArrayType': 'Data', 'Status': 'OK',
             'ArrayInterfaceType': 'SAS', 'InterfaceTypeStr': 'SAS', 'BlockSize': '512', 'TotalSize': total,
             'TotalUsableSize': str(total), 'UnUsedSpace': '0', 'ArrayHasGaps': 'Not Applicable',
             'SpareRebuildMode': 'Dedicated', 'TransformationStatus': 'Not Applicable', 'AssociatedSplitMirrorArray': '',
             'ArrayAndItsMemberDevicesOptimal': True, 'ExpandOperationAvailable': True, 'ExpandDrivesPerParityGroup': True,
             'MinExpandableDrivesPerParityGroup': 1, 'MaxExpandableDrivesPerParityGroup': 8,
             'IncrementOfExpandableDrivesPerParityGroup': 1}
    # the levels of the logical devices it may take, by member count (as the simulator's arrays)
    array.update({key: 1 if takes(len(members)) else -1 for key, (_, takes) in LEVELS.items()})
    arrays.append(array)
    for m in members:
        set_state(drive(ctrl, *m), ONLINE)
    array['Size'] = array['FreeSpace'] = free(ctrl, array)
    return array


def create_logical_device(ctrl, p):
    chunks = p.get('Chunk') or []
    members = []
    for chunk in chunks:
        key = (chunk['channelId'], chunk['deviceId'])
        if key not in members:
            members.append(key)
    if not members:
        raise OperationError('No drives for the logical device')
    arrays = ctrl.setdefault('Arrays', [])
    array_id = chunks[0].get('arrayId')
    array = next((a for a in arrays if a['ID'] == array_id), None)
    level = p['raidLevel']
    if array is None:
        array = new_array(ctrl, members)
    count = len(array['Members'])
    share = data_drives(level, count)
    available = free(ctrl, array)
    data = (p.get('size') or 0) // SECTORS_PER_MB or available * share // count
    space = data * count // share
    if space > available:
        raise OperationError('Array %d has %d MB free, %d MB asked' % (array['ID'], available, space))
    logical = {'ID': next_id(ctrl.setdefault('LogicalDevices', [])), 'Array': array['ID'], 'RaidLevel': level,
               'State': 3, 'DataSpace': data, 'ParitySpace': space - data,
               'DateCreated': time.strftime('%Y-%m-%dT%H:%M:%SZ', time.gmtime()),
               'StripeSize': p.get('stripeSize') or 256, 'FullStripeSize': str(p.get('stripeSize') or 256),
               'DriveType': 'Data', 'SmartArrayLDStatus': 'OK', 'BlockSize': 512, 'Caching': 'false',
               'LogicalDeviceAccelerationMethod': 'Controller Cache', 'OperatingSystemDiskName': 'Not Applicable',
               'MountPoints': 'Not Applicable', 'VolumeUniqueID': uuid.uuid4().hex.upper(),
               'DrivesFaultToleranceCount': count - share, 'BootType': 3, 'BadBlockCount': 1,
               'BackupCreationTimeStamp': 'Not Applicable', 'MaxCacheState': 'Not Applicable', 'UnixMountPoint': 'None',
               'LastLogicalInArray': True, 'SignatureTypeOther': 0xFFFF}
    for other in ctrl['LogicalDevices']:
        if other.get('Array') == array['ID']:
            other['LastLogicalInArray'] = False
    if p.get('name'):
        logical['LogicalDriveName'] = p['name']
    if p.get('maxCache'):   # a maxCache: a cache array and logical device for the data logical device
        cached = find(ctrl, 'LogicalDevices', lambda l: l['ID'] == p.get('dataLogicalDevice'),
                      'logical device %s' % p.get('dataLogicalDevice'))
        array.update({'ArrayType': 'Cache', 'ArrayInterfaceType': 'SAS SSD'})
        setting = p.get('maxCachePreferredSetting') or 1
        logical.update({'DriveType': 'Cache', 'MaxCache': True, 'MaxCacheState': 'Good',
                        'AssociatedLogicalDevice': str(cached['ID']), 'MaxCacheWriteCachePreferredSetting': setting,
                        'MaxCacheWriteCacheSetting': setting, 'MaxCacheWriteCachePolicySetting': setting})
        cached.update({'LogicalDeviceAccelerationMethod': 'maxCache', 'AssociatedLogicalDevice': str(logical['ID'])})
    ctrl['LogicalDevices'].append(logical)
    if 'FreeSpace' in array:
        array['FreeSpace'] = free(ctrl, array)
    if count > share and not p.get('maxCache'):
        build(ctrl, logical, 'Build', p)
    return LOGICAL_DEVICE_CREATED, 'Logical device %d created on controller %d' % (logical['ID'], ctrl['ID'])


def uncache(ctrl, logicals):
    """the data logical devices cached by the removed maxCache logical devices"""
    for l in logicals:
        if l.get('MaxCache'):
            for d in ctrl.get('LogicalDevices', []):
                if str(d['ID']) == l.get('AssociatedLogicalDevice'):
                    d.update({'LogicalDeviceAccelerationMethod': 'Controller Cache', 'AssociatedLogicalDevice': '-1'})


def letter_arrays(ctrl):
    """the arrays are named by their place, A, B, ... (the program names a new array by the array
    count): after a removal the later ones move up, and so do the names of their split mirror partners"""
    names = {}
    for i, a in enumerate(ctrl.get('Arrays', [])):
        old, a['ArrayName'] = a['ArrayName'], chr(ord('A') + i % 26)
        names[old] = a['ArrayName']
    for a in ctrl.get('Arrays', []):
        if a.get('AssociatedSplitMirrorArray') in names:
            a['AssociatedSplitMirrorArray'] = names[a['AssociatedSplitMirrorArray']]


def remove_array(ctrl, array):
    ctrl['Arrays'].remove(array)
    letter_arrays(ctrl)
    uncache(ctrl, [l for l in ctrl.get('LogicalDevices', []) if l.get('Array') == array['ID']])
    ctrl['LogicalDevices'] = [l for l in ctrl.get('LogicalDevices', []) if l.get('Array') != array['ID']]
    for m in array['Members']:
        set_state(drive(ctrl, m['Channel'], m['DeviceID']), READY)
        drive(ctrl, m['Channel'], m['DeviceID'])['HasRISConfig'] = True   # its metadata stays until initialized
    for d in ctrl.get('PhysicalDevices', []):
        if array['ID'] in d.get('SpareFor', []):
            d['SpareFor'].remove(array['ID'])
            if not d['SpareFor']:
                unspare(d)


def fail_state(ctrl, array, forced=False):
    """the states of an array and its logical devices by its failed members: within a logical device's
    fault tolerance 255 (Interim Recovery), beyond it 2 (failed, to be forced online), none failed 3;
    a failed logical device stays failed until it is forced online"""
    failed = sum(drive(ctrl, m['Channel'], m['DeviceID']).get('State') == FAILED for m in array['Members'])
    array['Status'] = 'Has Failed Physical Drive' if failed else 'OK'
    for l in ctrl.get('LogicalDevices', []):
        if l.get('Array') == array['ID']:
            beyond = failed > l.get('DrivesFaultToleranceCount', 0) or (l.get('State') == 2 and not forced)
            l.update({'State': 2 if beyond else 255 if failed else 3, 'LogicaldriveReadyToReenabled': beyond,
                      'SmartArrayLDStatus': 'Failed' if beyond else 'Interim Recovery' if failed else 'OK'})


def unspare(d):
    set_state(d, READY)
    d.pop('SpareType', None)
    d.pop('SpareFor', None)
    d['SparedArrays'] = ''


def assign_spare(config, ctrl, target, p):
    spare_type = p.get('spareType', 1)
    if 'Members' in target:                      # an array: spares are the drives of HardDrives
        drives = [d for d in ctrl.get('PhysicalDevices', []) if d['DeviceID'] in (p.get('HardDrives') or [])]
        arrays = [target['ID']]
    else:                                        # a drive: for the arrays named (or of the logical devices)
        drives = [target]
        arrays = list(p.get('Array') or [])
        for lid in p.get('LogicalDevices') or []:
            arrays.append(find(ctrl, 'LogicalDevices', lambda l: l['ID'] == lid, 'logical device %d' % lid).get('Array'))
    for d in drives:
        if spare_type == 0:
            rest = [a for a in d.get('SpareFor', []) if a not in arrays] if arrays else []
            unspare(d)
            if rest:
                set_state(d, HOT_SPARE)
                d.update({'SpareType': 2, 'SpareFor': rest, 'SparedArrays': ','.join(str(a) for a in rest)})
        elif d.get('State', READY) not in (READY, HOT_SPARE):
            raise OperationError('Physical device %d_%d cannot be a spare' % (d['Channel'], d['DeviceID']))
        else:
            set_state(d, HOT_SPARE)
            d['SpareType'] = 2 if arrays and spare_type != 1 else 1
            if d['SpareType'] == 2:
                d['SpareFor'] = sorted(set(d.get('SpareFor', []) + [a for a in arrays if a is not None]))
                d['SparedArrays'] = ','.join(str(a) for a in d['SpareFor'])
            else:
                d.pop('SpareFor', None)
    return (SPARE_REMOVED if spare_type == 0 else SPARE_ASSIGNED), 'Spare assignment changed on controller %d' % ctrl['ID']


def pool_free(mcp, pool):
    """sectors of the virtual pool that no volume takes"""
    return pool['Sectors'] - sum(part['Sectors'] for v in mcp.get('VirtualVolumes', []) for part in v['VirtualPools']
                                 if part['ID'] == pool['ID'])


def mcp_devices(mcp):
    """the maxCache Pro logical devices by device number"""
    return {d.get('DeviceNumber', d['ID']): d for d in mcp.get('LogicalDevices', [])}


def create_virtual_pool(mcp, p):
    numbers = list(p.get('logicalDeviceNumbers') or [])
    devices = mcp_devices(mcp)
    pooled = {n for pool in mcp.get('VirtualPools', []) for n in pool['Members']}
    if not numbers:
        raise OperationError('No logical devices for the virtual pool')
    for n in numbers:
        if n not in devices or n in pooled:
            raise OperationError('Logical device %s is not available' % n)
    total = sum(devices[n]['Sectors'] for n in numbers)
    size = p.get('capacityInSectors') or total
    if size > total:
        raise OperationError('The logical devices have %d sectors, %d asked' % (total, size))
    pool = {'ID': next_id(mcp.setdefault('VirtualPools', [])), 'Name': p['name'], 'Description': p.get('description') or '',
            'TierLevel': p.get('tierLevel') or 0, 'ChunkSize': p.get('chunkSize') or 2048, 'Members': numbers,
            'Sectors': size, 'State': 1}
    mcp['VirtualPools'].append(pool)
    for n in numbers:
        devices[n]['UsageStatus'] = 'Virtual Pool Member'
    return CONFIGURATION_CHANGED, 'Virtual pool %d created on maxCache Pro %d' % (pool['ID'], mcp['ID'])


def create_virtual_volume(mcp, name, kind, parts, sectors, p):
    """parts: [(pool ID, sectors taken of it)]"""
    asked = {}
    for pid, size in parts:
        asked[pid] = asked.get(pid, 0) + size
    pools = {pool['ID']: pool for pool in mcp.get('VirtualPools', [])}
    for pid, size in asked.items():
        if pid not in pools:
            raise OperationError('No virtual pool %s on maxCache Pro %d' % (pid, mcp['ID']))
        if size > pool_free(mcp, pools[pid]):
            raise OperationError('Virtual pool %s has %d sectors free, %d asked' % (pid, pool_free(mcp, pools[pid]), size))
    chunk = pools[parts[0][0]].get('ChunkSize', 2048)
    volume = {'ID': next_id(mcp.setdefault('VirtualVolumes', [])), 'Name': name, 'Description': p.get('description') or '',
              'Type': kind, 'FetchFlushMode': p.get('fetchFlushMode') or 2, 'Sectors': sectors,
              'VirtualPools': [{'ID': pid, 'Sectors': size} for pid, size in parts], 'State': 1,
              'AdvancedStats': dict({k: '0' for k in ('SSD_VDTotalChunks', 'SSD_VDExtraChunks', 'HDD_VDTotalChunks',
                                                      'ReadIO_Count', 'WriteIO_Count', 'SeqIO_Count', 'RanIO_Count',
                                                      'SSD_RIO_Count', 'SSD_WIO_Count')},
                                    VD_ChunkSize=str(chunk), VD_TotalChunks=str(sectors // chunk),
                                    VD_Feature='Tier' if kind == 1 else 'Cache')}
    mcp['VirtualVolumes'].append(volume)
    return CONFIGURATION_CHANGED, 'Virtual volume %d created on maxCache Pro %d' % (volume['ID'], mcp['ID'])


def mcp_operation(config, uri, target, mcp, name, p):
    """the maxCache Pro operations: create a pool or a volume on it, flush a volume"""
    if name == 'CreateVirtualPool' and uri[0] == 'mcp':
        return create_virtual_pool(mcp, p) + (None,)
    if name == 'CreateVirtualVolume' and uri[0] == 'mcp':
        parts = list(zip(p['virtualPoolIds'], p['virtualPoolSizesInSectors']))
        if not parts:
            raise OperationError('No virtual pools for the virtual volume')
        # a tiered volume (type 1) spans its pools; a cached one is as large as its first (HDD) part
        sectors = sum(size for _, size in parts) if p['type'] == 1 else parts[0][1]
        return create_virtual_volume(mcp, p['name'], p['type'], parts, sectors, p) + (None,)
    if name == 'CreateDataCacheVolume' and uri[0] == 'mcp':
        number = p['logicalDeviceNumber']
        if number not in mcp_devices(mcp) or any(number in pool['Members'] for pool in mcp.get('VirtualPools', [])):
            raise OperationError('Logical device %s is not available' % number)
        if any(v.get('CachedLogicalDevice') == number for v in mcp.get('VirtualVolumes', [])):
            raise OperationError('Logical device %s is cached already' % number)
        result = create_virtual_volume(mcp, p['name'], p['cacheType'], [(p['ssdVirtualPoolId'], p['ssdSizeInSectors'])],
                                       p.get('logicalDeviceCapacityInSectors') or mcp_devices(mcp)[number]['Sectors'], p)
        mcp['VirtualVolumes'][-1]['CachedLogicalDevice'] = number
        return result + (None,)
    if name == 'FlushVirtualVolume' and uri[0] == 'volume':
        return CONFIGURATION_CHANGED, 'Virtual volume %d flushed' % target['ID'], None
    return None


def modify(ctrl, target, p):
    """an array gets the drives of the chunks (modifyAction 1: added to its members, 0: removed from
    them, else: its new members); a logical
    device gets the RAID level, stripe size and size asked (migrate, expand)"""
    if 'RaidLevel' not in target:
        keys = []
        for chunk in p.get('Chunk') or []:
            if (chunk['channelId'], chunk['deviceId']) not in keys:
                keys.append((chunk['channelId'], chunk['deviceId']))
        if not keys:
            raise OperationError('No drives for array %d' % target['ID'])
        old = [(m['Channel'], m['DeviceID']) for m in target['Members']]
        if p.get('modifyAction') == 1:        # expand: the chunks are the drives added
            keys = old + [k for k in keys if k not in old]
        elif p.get('modifyAction') == 0:      # shrink: the chunks are the drives removed
            keys = [k for k in old if k not in keys]
        for k in keys:
            if k not in old and drive(ctrl, *k).get('State', READY) != READY:
                raise OperationError('Physical device %d_%d is not ready' % k)
        for k in old:
            if k not in keys:
                set_state(drive(ctrl, *k), READY)
        for k in keys:
            set_state(drive(ctrl, *k), ONLINE)
        target['Members'] = [{'Channel': c, 'DeviceID': d} for c, d in keys]
        target['TotalSize'] = sum(drive(ctrl, *k)['Sectors'] for k in keys)
        target['TotalUsableSize'] = str(target['TotalSize'])
        if 'FreeSpace' in target:
            target['FreeSpace'] = free(ctrl, target)
        return LOGICAL_DEVICE_MODIFIED, 'Array %d modified on controller %d' % (target['ID'], ctrl['ID'])
    array = find(ctrl, 'Arrays', lambda a: a['ID'] == target['Array'], 'array %d' % target['Array'])
    chunks = p.get('Chunk') or []
    to = next((c['arrayId'] for c in chunks if c['deviceId'] == NONE), None)   # moved to an existing array
    keys = []
    for c in chunks:
        if c['deviceId'] != NONE and (c['channelId'], c['deviceId']) not in keys:
            keys.append((c['channelId'], c['deviceId']))
    old = [(m['Channel'], m['DeviceID']) for m in array['Members']]
    if keys and not set(keys) & set(old):     # moved to a new array of these drives
        to = new_array(ctrl, keys)['ID']
    elif set(keys) > set(old):                # drives added to its array
        modify(ctrl, array, {'Chunk': chunks, 'modifyAction': 1})
    if to is not None and to != array['ID']:
        source = array
        array = find(ctrl, 'Arrays', lambda a: a['ID'] == to, 'array %d' % to)
        target['Array'] = to
        if used(ctrl, source['ID']) == 0:
            remove_array(ctrl, source)
        elif 'FreeSpace' in source:
            source['FreeSpace'] = free(ctrl, source)
    level = p.get('raidLevel', target['RaidLevel'])
    count = len(array['Members'])
    room = free(ctrl, array) + target['DataSpace'] + target.get('ParitySpace', 0)
    data = (p.get('size') or 0) // SECTORS_PER_MB or target['DataSpace']
    if not p.get('size') and level == target['RaidLevel'] and p.get('stripeSize', target.get('StripeSize')) == target.get('StripeSize'):
        data = max(data, room * data_drives(level, count) // count)   # an expand without a size (0): to the maximum
    space = data * count // data_drives(level, count)
    if space > room:
        raise OperationError('Array %d has not the room for %d MB' % (array['ID'], space))
    target.update({'RaidLevel': level, 'DataSpace': data, 'ParitySpace': space - data,
                   'DrivesFaultToleranceCount': count - data_drives(level, count)})
    if p.get('stripeSize'):
        target['StripeSize'] = p['stripeSize']
        target['FullStripeSize'] = str(p['stripeSize'])
    if 'FreeSpace' in array:
        array['FreeSpace'] = free(ctrl, array)
    return LOGICAL_DEVICE_MODIFIED, 'Logical device %d modified on controller %d' % (target['ID'], ctrl['ID'])


def sizes(ctrl, *arrays):
    for a in arrays:
        a['TotalSize'] = sum(drive(ctrl, m['Channel'], m['DeviceID'])['Sectors'] for m in a['Members'])
        a['TotalUsableSize'] = str(a['TotalSize'])
        if 'FreeSpace' in a:
            a['FreeSpace'] = free(ctrl, a)


def split_mirror(ctrl, array, action):
    """ManageSplitMirrorBackup: splitMirrorAction 0 splits a mirrored array into a primary and a backup
    array of half its drives each, 1 (keep the primary's data) and 2 (roll back to the backup's) join
    them again, 3 makes the backup an array of its own"""
    arrays = ctrl['Arrays']
    logicals = [l for l in ctrl.get('LogicalDevices', []) if l.get('Array') == array['ID']]
    other = next((a for a in arrays if a['ArrayName'] == array.get('AssociatedSplitMirrorArray')), None)
    if action == 0:
        half = len(array['Members']) // 2
        if array.get('ArrayType') != 'Data' or not logicals or any(l['RaidLevel'] not in (1, 10) for l in logicals):
            raise OperationError('Array %d is no mirror' % array['ID'])
        backup = {k: json.loads(json.dumps(v)) for k, v in array.items()}
        backup.update({'ID': next_id(arrays), 'Members': array['Members'][half:], 'ArrayType': 'Split Mirror Set Backup',
                       'AssociatedSplitMirrorArray': array['ArrayName']})
        backup['ArrayName'] = chr(ord('A') + len(arrays) % 26)
        array.update({'Members': array['Members'][:half], 'ArrayType': 'Split Mirror Set Primary',
                      'AssociatedSplitMirrorArray': backup['ArrayName']})
        arrays.append(backup)
        for l in logicals:
            copy = dict(l, ID=next_id(ctrl['LogicalDevices']), Array=backup['ID'], VolumeUniqueID=uuid.uuid4().hex.upper())
            ctrl['LogicalDevices'].append(copy)
            for x in (copy, l):
                x.update({'@SplitRaidLevel': l['RaidLevel'], 'RaidLevel': 0, 'ParitySpace': 0, 'DrivesFaultToleranceCount': 0})
        sizes(ctrl, array, backup)
        return LOGICAL_DEVICE_CREATED, 'Split mirror backup array %d of array %d created' % (backup['ID'], array['ID'])
    if other is None:
        raise OperationError('Array %d has no split mirror backup' % array['ID'])
    if action in (1, 2):
        arrays.remove(other)
        letter_arrays(ctrl)
        ctrl['LogicalDevices'] = [l for l in ctrl['LogicalDevices'] if l.get('Array') != other['ID']]
        array['Members'] += other['Members']
        for l in logicals:
            l.update({'RaidLevel': l.pop('@SplitRaidLevel', 1), 'ParitySpace': l['DataSpace'], 'DrivesFaultToleranceCount': 1})
        array.update({'ArrayType': 'Data', 'AssociatedSplitMirrorArray': ''})
        sizes(ctrl, array)
        return LOGICAL_DEVICE_DELETED, 'Array %d remirrored' % array['ID']
    if action == 3:
        for a in (array, other):
            a.update({'ArrayType': 'Data', 'AssociatedSplitMirrorArray': ''})
        return CONFIGURATION_CHANGED, 'Split mirror backup of array %d activated' % array['ID']
    raise OperationError('Unknown split mirror action %s' % action)


def restore_configuration(config, target, ctrl, saved):
    """puts the arrays, logical devices and drive roles of a saved configuration ({"Controllers":
    [...]}, as SaveConfiguration answers it) on the controller, or on each controller of the system
    with the ID of a saved one; the saved drives must be present"""
    saved = saved.get('Controllers', [])
    pairs = [(c, next((s for s in saved if s['ID'] == c['ID']), saved[0] if len(saved) == 1 else None))
             for c in ([ctrl] if ctrl is not None else config.get('Controllers', []))]
    pairs = [(c, s) for c, s in pairs if s is not None]
    if not pairs:
        raise OperationError('The file holds no configuration of this controller')
    for c, s in pairs:
        for d in s.get('PhysicalDevices', []):
            if d.get('State') in (ONLINE, HOT_SPARE):
                drive(c, d['Channel'], d['DeviceID'])
    for c, s in pairs:
        for array in list(c.get('Arrays', [])):
            remove_array(c, array)
        for d in c.get('PhysicalDevices', []):
            if d.get('State') == HOT_SPARE:
                unspare(d)
        c['Arrays'] = json.loads(json.dumps(s.get('Arrays', [])))
        c['LogicalDevices'] = json.loads(json.dumps(s.get('LogicalDevices', [])))
        for d in s.get('PhysicalDevices', []):
            if d.get('State') in (ONLINE, HOT_SPARE):
                current = drive(c, d['Channel'], d['DeviceID'])
                set_state(current, d['State'])
                for key in ('SpareType', 'SpareFor', 'SparedArrays'):
                    if key in d:
                        current[key] = d[key]
    return CONFIGURATION_CHANGED, 'Configuration restored on controller %s' % ', '.join(str(c['ID']) for c, _ in pairs), None

# Locate: the LEDs of a drive, of the drives of an array or a logical device, or of all drives of a
# controller blink (IsBlinking) for locateBlinkTimeSecs (locateOption 0), until stopped
# (locateOption 1) or the time is over.
BLINKS = {}   # id of a drive -> (end of its blinking, controller, drive)


def locate(ctrl, target, p):
    if 'Sectors' in target:
        drives = [target]
    elif target is ctrl:
        drives = [d for d in ctrl.get('PhysicalDevices', []) if 'Sectors' in d]
    else:   # an array or the array of a logical device
        drives = [drive(ctrl, m['Channel'], m['DeviceID']) for a in ctrl.get('Arrays', [])
                  if a is target or a['ID'] == target.get('Array') for m in a['Members']]
    for d in drives:
        d['IsBlinking'] = p.get('locateOption') == 0
        BLINKS.pop(id(d), None)
        if d['IsBlinking']:
            BLINKS[id(d)] = (time.time() + p.get('locateBlinkTimeSecs', 0), ctrl, d)


def end_blinks():
    """(event code, message) of each drive whose blinking time is over"""
    ended = []
    for key, (end, ctrl, d) in list(BLINKS.items()):
        if end <= time.time():
            del BLINKS[key]
            d['IsBlinking'] = False
            ended.append((LOCATED, 'Stop locate of physical device %d_%d on controller %d: its time is over' % (d['Channel'], d['DeviceID'], ctrl['ID'])))
    return ended


# Tasks (TaskService): the long operations of a controller (building or initializing a logical
# device, verify with or without fix, expand or migrate, secure erase, rebuild onto a spare, verify
# of a drive) run as tasks. Each second a task's PercentComplete grows by the step of its priority;
# at 100 the task is gone, and its end is applied to the configuration and posted as an event. A
# PATCH of TaskPriority (0 low, 1 medium, 2 high) changes its pace, a DELETE stops it (its end is
# applied as stopped). The task names its controller and device in the form the program reads:
# Messages.TaskDescription "<task> on controller <ID + 1>, logical device <ID>" (or "physical
# device <channel>_<device>"), TargetResourceURI .../StorageServices/<controller>/Volumes/<ID> (or
# /Drives/<device>), four hex digits each.
TASKS = {}    # task ID -> task resource
ENDS = {}     # task ID -> (controller, target, end(completed): message of the event)
LATER = []    # (when, event code, message()): the events of tasks to post
PRIORITIES = ['Low', 'Medium', 'High']
STEPS = {'Low': 2, 'Medium': 5, 'High': 10}   # percent a second
TASK_IDS = itertools.count(1)


def start_task(ctrl, target, name, opcode, end, priority=1):
    """a task of the controller on a logical device or a drive (target)"""
    tid = str(next(TASK_IDS))
    if 'RaidLevel' in target:
        device, uri = 'logical device %d' % target['ID'], 'Volumes/%04X' % target['ID']
    else:
        device, uri = 'physical device %d_%d' % (target['Channel'], target['DeviceID']), 'Drives/%04X' % target['DeviceID']
    TASKS[tid] = {'@odata.id': TASKS_URI + '/' + tid, 'Id': tid, 'Name': name, 'TaskState': 'Running', 'PercentComplete': 0,
                  'Priority': PRIORITIES[priority if priority in (0, 1, 2) else 1], 'Opcode': opcode,
                  'StartTime': time.strftime('%Y-%m-%dT%H:%M:%SZ', time.gmtime()),
                  'Messages': {'TaskDescription': '%s on controller %d, %s' % (name, ctrl['ID'] + 1, device)},
                  'TargetResourceURI': '/redfish/v1/StorageServices/%04X/%s' % (ctrl['ID'], uri)}
    ENDS[tid] = (ctrl, target, end)
    # posted a moment later: the program polls the tasks on an event, and has by then the
    # configuration of the operation's own event (a new logical device for one)
    LATER.append((time.time() + 1, CONFIGURATION_CHANGED, lambda: TASKS[tid]['Messages']['TaskDescription'] + ' started'
                  if tid in TASKS else None))


def end_task(tid, code, completed):
    """the task leaves the list at once; its end is applied and posted a poll of the program later,
    so that the program has dropped the task when the event's configuration comes"""
    del TASKS[tid]
    LATER.append((time.time() + 4, code, lambda: ENDS.pop(tid)[2](completed)))


def advance_tasks():
    """one second of every task: (event code, message) of its events that are due (the task of a
    device that is gone ends with it, unposted)"""
    for tid, task in list(TASKS.items()):
        ctrl, target, _ = ENDS[tid]
        if not any(o is target for o in ctrl.get('LogicalDevices', []) + ctrl.get('PhysicalDevices', [])):
            del TASKS[tid], ENDS[tid]
            continue
        task['PercentComplete'] = min(100, task['PercentComplete'] + STEPS[task['Priority']])
        if task['PercentComplete'] == 100:
            end_task(tid, CONFIGURATION_CHANGED, True)
    due = [e for e in LATER if e[0] <= time.time()]
    LATER[:] = [e for e in LATER if e not in due]
    return [(code, message()) for _, code, message in due]


def build(ctrl, logical, name, p):
    """building (new, parity initialization) or initializing a logical device of fault tolerant level"""
    logical['ParityInitializationStatus'] = 2   # in progress

    def end(completed):
        logical['ParityInitializationStatus'] = 3 if completed else 0
        return '%s of logical device %d %s' % (name, logical['ID'], 'completed' if completed else 'stopped')
    start_task(ctrl, logical, name, -51 if name == 'Build' else 1, end, p.get('taskPriority', 1))


def rebuild(ctrl, array, failed):
    """a spare of the array (dedicated to it or global) takes the failed member's place and is
    rebuilt; its logical devices are rebuilding until the task ends"""
    spare = next((d for d in ctrl.get('PhysicalDevices', []) if d.get('State') == HOT_SPARE
                  and (array['ID'] in d.get('SpareFor', []) or d.get('SpareType') == 1)), None)
    logicals = [l for l in ctrl.get('LogicalDevices', []) if l.get('Array') == array['ID']]
    if spare is None or not logicals or any(l['State'] != 255 for l in logicals):
        return
    unspare(spare)
    set_state(spare, ONLINE)
    array['Members'] = [m if (m['Channel'], m['DeviceID']) != (failed['Channel'], failed['DeviceID'])
                        else {'Channel': spare['Channel'], 'DeviceID': spare['DeviceID']} for m in array['Members']]
    for l in logicals:
        l['SmartArrayLDStatus'] = 'Rebuilding'

    def end(completed):
        if completed:
            fail_state(ctrl, array)
        else:
            for l in logicals:
                l['SmartArrayLDStatus'] = 'Interim Recovery'
        return 'Rebuild of physical device %d_%d %s' % (spare['Channel'], spare['DeviceID'], 'completed' if completed else 'stopped')
    start_task(ctrl, spare, 'Rebuild', 22, end)


# Statistics (controller log type 9, XML as CcodeCallHomeParser reads it) and the controller's UART
# console (log type 7 names the file, GetFile serves it). The counters are those of the I/O the
# logical devices served since the agent started, each at a steady rate by its size; a drive
# serves its share of the logical devices on its array, a maxCache device the hits on the data it
# caches; the controller's command counts by bucket and a logical device's SSD pages by hits are
# tables (Stat rows).
STARTED = time.time()
SIZES = ['size1_2', 'size3_4', 'size5_8', 'size9_16', 'size17_32', 'size33_64', 'size65_128', 'size129_256',
         'size257_512', 'size513_1024', 'size1025_2048', 'size2048']
ZONES = ['zone%d' % z for z in range(16)]
COMMAND_BUCKETS = ['cmdCnt%d' % b for b in (0, 1, 2, 4, 8, 16, 32, 64, 128, 256, 512)]
PAGE_HITS = ['ssdpageshit' + h for h in ('0', '1', '2to3', '4to7', '8to15', '16to31', '32to63', '64to127', '128to255', '256to511',
                                         '512to1023', '1Kto2047', '2Kto4095', '4Kto9191', '8Kto16383', '16Kto32767', '32Kplus')]


def io(logical):
    """(reads, writes) a logical device has served"""
    seconds = max(1, int(time.time() - STARTED))
    reads = seconds * (20 + logical.get('DataSpace', 0) // 65536 + 3 * logical['ID'])
    return reads, reads // 3


def cached(ctrl, logical):
    """whether maxCache serves the logical device (a cache device, or data one it caches)"""
    return logical.get('MaxCache') or logical.get('LogicalDeviceAccelerationMethod') == 'maxCache'


def cache_statistics(ctrl):
    """the hit counters of the maxCache devices in the configuration"""
    for l in ctrl.get('LogicalDevices', []):
        data = next((d for d in ctrl['LogicalDevices'] if str(d['ID']) == l.get('AssociatedLogicalDevice')), None)
        if l.get('MaxCache') and data is not None:
            reads, writes = io(data)
            l.update({'MaxCacheReadCacheHits': str(reads * 7 // 10), 'MaxCacheReadCacheMissesTotal': str(reads - reads * 7 // 10),
                      'MaxCacheReadCacheHitRate': 100.0 * (reads * 7 // 10) / reads,
                      'MaxCacheWriteCacheHits': str(writes // 2), 'MaxCacheWriteCacheMissesTotal': str(writes - writes // 2),
                      'MaxCacheWriteCacheHitRate': 100.0 * (writes // 2) / max(1, writes)})


def spread(name, total, keys, weights):
    """the rows of a statistics table: total split over the keys by weight (the rest to the first)"""
    parts = [total * w // sum(weights) for w in weights]
    parts[0] += total - sum(parts)
    return ''.join('<Stat name="%s" key="%s" value="%d"/>' % (name, k, v) for k, v in zip(keys, parts))


def statistics(ctrl):
    xml, served = [], {}
    for l in ctrl.get('LogicalDevices', []):
        reads, writes = io(l)
        array = next((a for a in ctrl.get('Arrays', []) if a['ID'] == l.get('Array')), {'Members': []})
        members = [drive(ctrl, m['Channel'], m['DeviceID']) for m in array['Members']]
        for d in members:
            share = served.setdefault((d['Channel'], d['DeviceID']), [0, 0])
            share[0] += reads // len(members)
            share[1] += writes * (len(members) - data_drives(l['RaidLevel'], len(members)) + 1) // len(members)
        ssd = reads * 7 // 10 if cached(ctrl, l) else 0
        counters = {'numReads': reads, 'numWrites': writes, 'logicalReads': reads, 'logicalWrites': writes,
                    'sectorsRead': reads * 16, 'sectorsWritten': writes * 16, 'ttlBlkRead': reads * 16, 'ttlBlkWrite': writes * 16,
                    'cacheHits': reads * 3 // 10, 'cacheMisses': reads - reads * 3 // 10, 'nonSeqReads': reads // 4,
                    'nonSeqWrites': writes // 4, 'unalignedReads': reads // 50, 'unalignedWrites': writes // 50,
                    'coalescedRequests': writes // 8, 'postedWrites': writes * 9 // 10, 'flushReadRequests': 0,
                    'flushWriteRequests': writes // 10, 'sectorsFlushed': writes * 16 // 10, 'readAheadSectorCount': reads * 4,
                    'unCachedReads': reads - reads * 3 // 10, 'unCachedWrites': writes // 10, 'averageQueueDepth': 4,
                    'averageReadLatency': 2, 'averageWriteLatency': 3, 'maxRequestLatency': 25, 'volumeFlags': 0,
                    'overAllDiskFailures': sum(d.get('State') == FAILED for d in members),
                    'dramFullHitReads': reads * 3 // 10, 'dramHybridHitReads': reads // 20, 'dramWaitHitReads': reads // 100,
                    'dramCacheWrites': writes * 9 // 10, 'dramCacheFlushes': writes // 10, 'dramFlushWaitWrites': writes // 100,
                    'ssdHitReads': ssd, 'ssdHitWrites': writes // 2 if ssd else 0, 'ssdFetches': (reads - ssd) // 4 if ssd else 0,
                    'ssdPageUpdates': writes // 4 if ssd else 0, 'ssdCacheValidPages': ssd // 8, 'ssdInvalidationsReplace': ssd // 100,
                    'ssdInvalidationsRWBalance': ssd // 200, 'ssdInvalidationsOther': 0}
        xml.append('<LogicalDrive id="%d" %s>%s%s%s%s</LogicalDrive>' % (
            l['ID'], ' '.join('%s="%d"' % c for c in counters.items()),
            spread('readReqCountBySize', reads, SIZES, [2, 3, 8, 20, 12, 6, 4, 2, 1, 1, 1, 1]),
            spread('writeReqCountBySize', writes, SIZES, [3, 3, 9, 18, 12, 6, 3, 2, 1, 1, 1, 1]),
            spread('readReqCountByLbaZone', reads, ZONES, range(16, 0, -1)),
            spread('writeReqCountByLbaZone', writes, ZONES, range(16, 0, -1)) +
            spread('ssdPagesHit', ssd // 8, PAGE_HITS, [4, 6, 5, 4, 3, 3, 2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1])))
    for d in ctrl.get('PhysicalDevices', []):
        reads, writes = served.get((d['Channel'], d['DeviceID']), (0, 0))
        xml.append('<PhysicalDrive channelID="%d" deviceID="%d" readRequests="%d" writeRequests="%d" averageRequestLatency="%d" '
                   'maxRequestLatency="%d" maxQueueDepth="%d" maxWaitTimeBetweenCompletions="%d" mediumErrCnt="%d" parityErrCnt="0" '
                   'linkFailCnt="0" abortedCmdCnt="0" smartWarnCnt="0" senseKeyForCnt="0" physicalFlags="0"/>' % (
                       d['Channel'], d['DeviceID'], reads, writes, 5 if reads else 0, 40 if reads else 0, 8 if reads else 0,
                       30 if reads else 0, int(d.get('State') == FAILED)))
    total = sum(sum(io(l)) for l in ctrl.get('LogicalDevices', []))
    busy = min(100, 10 + 20 * sum(1 for c, _, _ in ENDS.values() if c is ctrl))
    xml.insert(0, '<Controller commandListCount="%d" logicalRequestCount="%d" percentBusy="%d" percentActive="%d" '
                  'sampleInterval="%d" structureVersion="3" maxOutstandingCmdLists="64" commandListLatency="2" '
                  'averageDirtyCacheLines="%d" averageFreeLogicalRequests="480" averageFreePhysicalRequests="960" '
                  'averageFreeProcessorRam="65536" averageFreeTotalXbufSectors="8192" averageFreeLargestXbufSectors="2048" '
                  'averageLockedStripes="2" averageLockedStripesWaiting="0" averageWriteCacheSectorsAvailable="%d" '
                  'candidateReplacements="0" fetchcandidates="0" pagesOnDirtyList="%d" pagesOnFetchList="0" '
                  'percentTimeWaitingForDma="1" maxDmaTransferQueueDepth="16" SSDCachePages="0" volumeMask="%d">%s</Controller>' % (
                      total // 8, total, busy, min(100, busy + 5), int(time.time() - STARTED), busy * 10,
                      ctrl.get('CacheMemory', 0) * 2048 - busy * 10, busy * 4,
                      sum(1 << l['ID'] for l in ctrl.get('LogicalDevices', []) if l['ID'] < 31),
                      spread('cmdCnt', total, COMMAND_BUCKETS, [1, 8, 16, 12, 6, 3, 2, 1, 1, 1, 1])))
    return '<ControllerLog statisticsVersion="3">%s</ControllerLog>' % ''.join(xml)


# maxCrypto (controller based encryption). The passwords, master key and recovery answer of each
# controller stay in the agent, never in the configuration it reports: controller ID ->
# {0: crypto officer password, 1: user password, 'key': master key, 'answer': recovery answer}
CRYPTO = {}
ATTEMPTS = 5   # password attempts of an account, counted down by failed logins
UNLOCK_ATTEMPTS = {0: 'EncryptionCryptoPasswordUnlockAttemptsRemaining', 1: 'EncryptionUserPasswordUnlockAttemptsRemaining'}
# the maxCrypto settings the program PATCHes, by the configuration's names
MAXCRYPTO_SETTINGS = {'encryptionToggleSettingValue': 'EnryptionToggleSettingValue',
                      'encryptionMixedVolumesSettingValue': 'EncryptionMixedVolumesValue',
                      'encryptionFWLockedForUpdate': 'EncryptionFWLockedForUpdate'}


def crypto_account(ctrl, role, password, roles=(0,)):
    """checks the role (0 crypto officer, 1 user) and password of a maxCrypto account"""
    if role not in roles or CRYPTO.get(ctrl['ID'], {}).get(role) is None or CRYPTO[ctrl['ID']][role] != password:
        raise OperationError('Invalid maxCrypto account or password on controller %d' % ctrl['ID'])


def crypto_operation(ctrl, target, name, p):
    """the maxCrypto, re-key and SPDM certificate operations: (event code, message, answer), else None"""
    secrets = CRYPTO.setdefault(ctrl['ID'], {})
    configured = ctrl.get('EncryptionCryptoOfficerPasswordConfigured')
    if name == 'SetupEncryption' and ctrl is target:
        if configured or not p.get('accountPassword') or not p.get('masterKey'):
            raise OperationError('maxCrypto is set up already or lacks a password or master key on controller %d' % ctrl['ID'])
        secrets.clear()
        secrets.update({0: p['accountPassword'], 'key': p['masterKey']})
        toggle, mixed = int(p.get('toggle') == 1), int(p.get('mixedVolumes') == 1)
        ctrl.update({'EncryptionCryptoOfficerPasswordConfigured': True, 'EncryptionMasterKeyConfigured': True,
                     'EnryptionToggleSettingValue': toggle, 'EncryptionEnabled': toggle == 1,
                     'EncryptionMixedVolumesValue': mixed, 'AllowPlainTextVolumes': mixed == 1,
                     'EncryptionKeyManagementModeValue': p.get('mode', 0), 'EncryptionFWLockedForUpdate': False,
                     UNLOCK_ATTEMPTS[0]: ATTEMPTS, 'EncryptionLoginStatus': 'Not Logged In'})
        return 11102, 'maxCrypto set up on controller %d' % ctrl['ID'], None
    if name == 'LoginEncryption' and ctrl is target:
        role = p.get('role')
        try:
            crypto_account(ctrl, role, p.get('accountPassword'), (0, 1))
        except OperationError:
            if role in UNLOCK_ATTEMPTS and configured:   # one attempt less
                ctrl[UNLOCK_ATTEMPTS[role]] = max(0, ctrl.get(UNLOCK_ATTEMPTS[role], ATTEMPTS) - 1)
                raise OperationError('maxCrypto login to controller %d failed' % ctrl['ID'], 11105)
            raise
        ctrl.update({UNLOCK_ATTEMPTS[role]: ATTEMPTS, 'EncryptionLoginStatus': 'Crypto' if role == 0 else 'User'})
        return 11105, 'Logged in to maxCrypto of controller %d' % ctrl['ID'], None
    if name == 'LogoutEncryption' and ctrl is target:
        if ctrl.get('EncryptionLoginStatus') not in ('Crypto', 'User'):
            raise OperationError('No maxCrypto login on controller %d' % ctrl['ID'])
        ctrl['EncryptionLoginStatus'] = 'Not Logged In'
        return 11117, 'Logged out of maxCrypto of controller %d' % ctrl['ID'], None
    if name == 'SetEncryptionAccountPassword' and ctrl is target:   # the crypto officer sets either password, a user its own
        crypto_account(ctrl, p.get('loggedInRole'), p.get('loggedInAccountPassword'), (0, 1))
        role = p.get('role')
        if role not in (p.get('loggedInRole'), 1) or not p.get('accountPassword'):
            raise OperationError('The password of maxCrypto account %s cannot be set' % role)
        secrets[role] = p['accountPassword']
        ctrl.update({UNLOCK_ATTEMPTS[role]: ATTEMPTS,
                     'EncryptionCryptoOfficerPasswordConfigured' if role == 0 else 'EncryptionUserPasswordConfigured': True})
        return 11104, 'maxCrypto account password set on controller %d' % ctrl['ID'], None
    if name == 'SetEncryptionRecoveryOptions' and ctrl is target:
        # recoveryOption 0 sets the question and answer, 1 sets a new crypto officer password by the answer, 2 removes them
        option = p.get('recoveryOption')
        if option == 1 and secrets.get('answer') and p.get('answer') == secrets['answer'] and p.get('accountPassword'):
            secrets[0] = p['accountPassword']
            ctrl[UNLOCK_ATTEMPTS[0]] = ATTEMPTS
        elif option == 0 and p.get('question') and p.get('answer'):
            crypto_account(ctrl, p.get('role'), p.get('accountPassword'))
            secrets['answer'] = p['answer']
            ctrl.update({'EncryptionPasswordRecoveryParametersSet': True, 'EncryptionPasswordRecoveryQuestion': p['question']})
        elif option == 2 and ctrl.get('EncryptionLoginStatus') == 'Crypto':
            secrets.pop('answer', None)
            ctrl.update({'EncryptionPasswordRecoveryParametersSet': False, 'EncryptionPasswordRecoveryQuestion': 'Not Applicable'})
        else:
            raise OperationError('Password recovery refused on controller %d' % ctrl['ID'])
        return 11108, 'maxCrypto password recovery changed on controller %d' % ctrl['ID'], None
    if name in ('SetMasterKey', 'SetEncryptionKey') and ctrl is target:   # imported, it unlocks the logical devices waiting for it
        crypto_account(ctrl, p.get('role'), p.get('accountPassword'))
        if not p.get('masterKey'):
            raise OperationError('No master key')
        secrets['key'] = p['masterKey']
        ctrl['EncryptionMasterKeyConfigured'] = True
        if name == 'SetEncryptionKey':
            ctrl.update({'EncryptedLogicalWithoutKey': False, 'EncryptedLogicalDeviceWithoutKeyCount': 0})
        return CONFIGURATION_CHANGED, 'maxCrypto master key set on controller %d' % ctrl['ID'], None
    if name == 'ChangeKeyManagementMode' and ctrl is target:
        crypto_account(ctrl, p.get('role'), p.get('accountPassword'))
        ctrl['EncryptionKeyManagementModeValue'] = {'Local': 0, 'Remote': 1}[p.get('keyManagementMode')]
        return CONFIGURATION_CHANGED, 'maxCrypto key management mode of controller %d changed' % ctrl['ID'], None
    if name == 'ClearEncryptionConfiguration' and ctrl is target:
        if not configured or any(not l.get('PlainTextVolume') for l in ctrl.get('LogicalDevices', [])):
            raise OperationError('maxCrypto is not set up or logical devices are encrypted on controller %d' % ctrl['ID'])
        secrets.clear()
        ctrl.update({k: False for k in ('EncryptionCryptoOfficerPasswordConfigured', 'EncryptionUserPasswordConfigured',
                                        'EncryptionMasterKeyConfigured', 'EncryptionPasswordRecoveryParametersSet',
                                        'EncryptionEnabled', 'AllowPlainTextVolumes', 'EncryptionFWLockedForUpdate')})
        ctrl.update({'EnryptionToggleSettingValue': 0, 'EncryptionMixedVolumesValue': 0, 'EncryptionLoginStatus': 'Not Logged In',
                     'EncryptionPasswordRecoveryQuestion': 'Not Applicable'})
        return 11102, 'maxCrypto configuration of controller %d cleared' % ctrl['ID'], None
    if name == 'ResetEncryptionKey' and ctrl is not target:   # new keys for the encrypted logical devices of an array or for one
        crypto_account(ctrl, p.get('role'), p.get('accountPassword'))
        logicals = [target] if 'RaidLevel' in target else [l for l in ctrl.get('LogicalDevices', []) if l.get('Array') == target['ID']]
        encrypted = [l for l in logicals if not l.get('PlainTextVolume')]
        if not encrypted:
            raise OperationError('No encrypted logical device to re-key')
        for l in encrypted:
            l['@KeyGeneration'] = l.get('@KeyGeneration', 0) + 1
        return 959, 'Logical devices %s re-keyed' % ', '.join(str(l['ID']) for l in encrypted), None
    if name == 'ImportSPDMCertificate' and ctrl is target:   # the certificate takes a free slot
        slot = str(p.get('slot'))
        if slot not in ctrl.get('SpdmAvailableSlotStatusList', []) or not p.get('File'):
            raise OperationError('SPDM slot %s is not free or no certificate came' % slot)
        ctrl['SpdmAvailableSlotStatusList'].remove(slot)
        ctrl.setdefault('SpdmSlotStatusMap', {})['Slot ' + slot] = 'Valid'
        return CONFIGURATION_CHANGED, 'SPDM certificate imported into slot %s of controller %d' % (slot, ctrl['ID']), None
    return None


def operation(config, path, name, p):
    """applies an operation; (event code, message, answer) when it changed the configuration, else None"""
    if parse_uri(path)[0] == 'other':
        return None
    target, ctrl = obj(config, path)
    if name == 'SaveConfiguration' and parse_uri(path)[0] in ('system', 'controller'):
        return None, None, {'Controllers': [ctrl] if ctrl is not None else config.get('Controllers', [])}
    if name == 'RestoreConfiguration' and parse_uri(path)[0] in ('system', 'controller'):
        try:
            saved = json.loads(p.get('File') or '')
        except ValueError:
            raise OperationError('The file is no saved configuration')
        return restore_configuration(config, target, ctrl, saved)
    if name == 'SetupSEDEncryption' and ctrl is target:   # Mode true sets SED encryption up, false disables it
        on = bool(p.get('Mode'))
        ctrl.update({'ControllerSEDEncryption': on, 'ControllerSEDEncryptionMode': p.get('KeyManagementMode', 0) if on else 0,
                     'ControllerSEDEncryptionStatus': 'Enabled' if on else 'Disabled',
                     'ControllerSEDEncryptionMasterKeyIdentifier': p.get('MasterKeyIdentifier', '') if on else ''})
        return CONFIGURATION_CHANGED, 'SED encryption %s on controller %d' % ('set up' if on else 'disabled', ctrl['ID']), None
    if name == 'GetControllerLog' and ctrl is target and p.get('logType') in (7, 9):   # UART console file, statistics
        return None, None, (('uart_%d.log' % ctrl['ID']) if p['logType'] == 7 else statistics(ctrl)).encode()
    if name == 'AddFeatureKey' and ctrl is target:
        # accepted as it comes (a real controller judges the key); the configuration has no licensed features
        print('feature key %r for controller %d' % (p['featureKey'], ctrl['ID']), file=sys.stderr, flush=True)
        return None
    if parse_uri(path)[0] in ('mcp', 'pool', 'volume'):
        return mcp_operation(config, parse_uri(path), target, ctrl, name, p)
    result = crypto_operation(ctrl, target, name, p) if ctrl is not None else None
    if result is not None:
        return result
    if name == 'CreateLogicalDevice' and ctrl is target:
        return create_logical_device(ctrl, p) + (None,)
    if name == 'AssignHotSpare' and ctrl is not None and ctrl is not target:
        if 'Array' in target and 'RaidLevel' in target:
            target = find(ctrl, 'Arrays', lambda a: a['ID'] == target['Array'], 'array %d' % target['Array'])
        return assign_spare(config, ctrl, target, p) + (None,)
    if name == 'ClearConfiguration' and ctrl is target:
        for array in list(ctrl.get('Arrays', [])):
            remove_array(ctrl, array)
        for d in ctrl.get('PhysicalDevices', []):
            if d.get('State') == HOT_SPARE:
                unspare(d)
        return LOGICAL_DEVICE_DELETED, 'Configuration of controller %d cleared' % ctrl['ID'], None
    if name == 'ForceOffline' and 'Sectors' in target:   # the logical devices of its arrays degrade or fail
        target.update({'State': FAILED, 'HasRISConfig': True})
        for array in ctrl.get('Arrays', []):
            if (target['Channel'], target['DeviceID']) in [(m['Channel'], m['DeviceID']) for m in array['Members']]:
                fail_state(ctrl, array)
                rebuild(ctrl, array, target)
        return DEVICE_FAILED, 'Physical device %d_%d forced offline' % (target['Channel'], target['DeviceID']), None
    if name == 'ForceOnline' and 'RaidLevel' in target:   # its failed drives come back online, and its array
        array = find(ctrl, 'Arrays', lambda a: a['ID'] == target.get('Array'), 'array %s' % target.get('Array'))
        for m in array['Members']:
            if drive(ctrl, m['Channel'], m['DeviceID']).get('State') == FAILED:
                set_state(drive(ctrl, m['Channel'], m['DeviceID']), ONLINE)
        fail_state(ctrl, array, forced=True)
        return LOGICAL_DEVICE_ONLINE, 'Logical device %d forced online' % target['ID'], None
    if name == 'GetSmartStatistics' and 'Sectors' in target:   # the drive's SMART page (XML) as the answer
        rows = [('Current temperature', target.get('CurrentTemperature', '')),
                ('Maximum temperature', target.get('MaximumTemperature', '')),
                ('Threshold temperature', target.get('ThresholdTemperature', '')),
                ('Power on hours', target.get('PowerOnHours', 0))]
        xml = '<physicaldrivesmartstats id="%d" isDescriptionAvailable="false">%s</physicaldrivesmartstats>' % (
            target['DeviceID'], ''.join('<attribute name="%s" Value="%s"/>' % row for row in rows))
        return None, None, xml.encode()
    if name == 'ConsolidateSpace' and parse_uri(path)[0] == 'array':   # the free space gathered at the end
        target['ArrayHasGaps'] = 'False'
        return CONFIGURATION_CHANGED, 'Free space of array %d consolidated' % target['ID'], None
    if name == 'ManageSplitMirrorBackup' and parse_uri(path)[0] == 'array':
        return split_mirror(ctrl, target, p.get('splitMirrorAction', 0)) + (None,)
    if name == 'Modify' and parse_uri(path)[0] in ('array', 'logical'):
        level, array = target.get('RaidLevel'), target.get('Array')
        result = modify(ctrl, target, p) + (None,)
        if 'RaidLevel' in target:   # moved, migrated or expanded
            name = 'Move' if array != target['Array'] else 'Expand' if level == target['RaidLevel'] else 'Migrate'
            start_task(ctrl, target, name, -69 if name == 'Migrate' else 11,
                       lambda completed: '%s of logical device %d %s' % (name, target['ID'], 'completed' if completed else 'stopped'))
        return result
    if name in ('Initialize', 'Uninitialize') and 'Sectors' in target:   # the drive's metadata (RIS) is cleared
        target['HasRISConfig'] = False
        if target.get('State') == FAILED:   # a failed member comes back, a failed logical device stays failed; else it is ready
            arrays = [a for a in ctrl.get('Arrays', [])
                      if (target['Channel'], target['DeviceID']) in [(m['Channel'], m['DeviceID']) for m in a['Members']]]
            set_state(target, ONLINE if arrays else READY)
            for array in arrays:
                fail_state(ctrl, array)
        return ((DRIVE_INITIALIZED if name == 'Initialize' else DRIVE_UNINITIALIZED),
                'Physical device %d_%d %sd' % (target['Channel'], target['DeviceID'], name.lower()), None)
    if name == 'SecureErase' and 'Sectors' in target:    # erasing, then erased: usable again once enabled
        target['State'] = ERASING

        def end(completed):
            target['State'] = ERASED if completed else READY
            return 'Secure erase of physical device %d_%d %s' % (target['Channel'], target['DeviceID'], 'completed' if completed else 'stopped')
        start_task(ctrl, target, 'Secure Erase', 12, end)
        return DRIVE_ERASED, 'Physical device %d_%d erase started' % (target['Channel'], target['DeviceID']), None
    if name == 'Verify' and 'RaidLevel' in target:   # with or without fix
        fix = bool(p.get('fix'))
        start_task(ctrl, target, 'Verify with fix' if fix else 'Verify', 4 if fix else 5,
                   lambda completed: '%s of logical device %d %s' % ('Verify with fix' if fix else 'Verify', target['ID'],
                                                                     'completed' if completed else 'stopped'))
        return 307, 'Verify of logical device %d started' % target['ID'], None
    if name == 'Initialize' and 'RaidLevel' in target:
        build(ctrl, target, 'Initialize', p)
        return CONFIGURATION_CHANGED, 'Initialize of logical device %d started' % target['ID'], None
    if name == 'EnableErasedDrive' and 'Sectors' in target:
        target['State'] = READY
        return DRIVE_ENABLED, 'Physical device %d_%d enabled' % (target['Channel'], target['DeviceID']), None
    if name == 'DeleteJBOD' and 'Sectors' in target:   # the JBOD drive becomes a ready, unassigned drive
        if not target.get('Jbod'):
            raise OperationError('Physical device %d_%d is no JBOD' % (target['Channel'], target['DeviceID']))
        target['Jbod'] = False
        set_state(target, READY)
        return CONFIGURATION_CHANGED, 'JBOD %d_%d deleted' % (target['Channel'], target['DeviceID']), None
    if name in ('Locate', 'LocateAllPhysicalDevices') and ctrl is not None:
        locate(ctrl, target, p)   # the program shows the change on "Locate operation", "Stop locate"
        return LOCATED, '%s operation on %s' % ('Locate' if p.get('locateOption') == 0 else 'Stop locate', path), None
    if (name, parse_uri(path)[0]) in ACKNOWLEDGED:   # started or done at once, nothing of the configuration changes
        code = ACKNOWLEDGED[name, parse_uri(path)[0]]
        if name == 'StartTask':
            code = 415 if p.get('taskId') == 1 else 412
            start_task(ctrl, target, 'Verify', 3, lambda completed: 'Verify of physical device %d_%d %s' % (
                target['Channel'], target['DeviceID'], 'completed' if completed else 'stopped'))
        return code, '%s on %s' % (name, path), None
    if name == 'UpdateFirmware' and ctrl is target and p.get('ofaCommand') in (2, 3):   # online firmware activation: 2 after the delay, 3 aborts it
        ctrl['OnlineFirmwareActivationDelayTimeRemaining'] = p.get('delay', 0) if p['ofaCommand'] == 2 else 0
        return CONFIGURATION_CHANGED, 'Online firmware activation of controller %d %s' % (ctrl['ID'], 'pending' if p['ofaCommand'] == 2 else 'aborted'), None
    if name == 'SetConnectorFunctionalMode' and ctrl is target:
        connector = find(ctrl, 'Connectors', lambda c: c['ConnectorID'] == p.get('connectorId'), 'connector %s' % p.get('connectorId'))
        connector['FunctionalMode'] = p['connectorFunctionalMode']
        return CONFIGURATION_CHANGED, 'Connector %d mode changed' % connector['ConnectorID'], None
    if name in ('SetConnectorPhyLinkRate', 'SetConnectorPCIeDataRate') and ctrl is target:
        # [{"connectorID": "<ID>" or "All", "maxPhyLinkRate" | "maxPCIeDataRate": rate}]; the PCIe rate is pending until a reboot
        phy = name == 'SetConnectorPhyLinkRate'
        for entry in p.get('ConnectorPhyLinkRate' if phy else 'ConnectorPCIeDataRate') or []:
            for connector in connectors(ctrl, str(entry['connectorID'])):
                connector['MaximumPhyLinkRate' if phy else 'MaximumPendingPCIeDataRate'] = entry['maxPhyLinkRate' if phy else 'maxPCIeDataRate']
        return CONFIGURATION_CHANGED, '%s of controller %d changed' % ('PHY link rate' if phy else 'PCIe data rate', ctrl['ID']), None
    return None


def connectors(ctrl, connector_id):
    """the controller's connectors of an ID of the program's connector arguments ("All": those of the controller)"""
    if connector_id == 'All':
        return ctrl.get('Connectors', [])
    return [find(ctrl, 'Connectors', lambda c: c['ConnectorID'] == int(connector_id), 'connector %s' % connector_id)]


# The event code the program waits for after a PATCH changes a property (see its communicators), by the kind of
# the object and the property's key; a change of any other property is CONFIGURATION_CHANGED
PROPERTY_EVENTS = {('logical', 'LogicalDriveName'): 919, ('logical', 'WriteCacheSetting'): 920, ('logical', 'BootType'): 953,
                   ('logical', 'MaxCacheWriteCachePreferredSetting'): 369, ('logical', 'MaxCacheWriteCacheSetting'): 369,
                   ('logical', 'MaxCacheWriteCachePolicySetting'): 370, ('controller', 'FuncMode'): 808,
                   ('controller', 'ConnectorWithBackplaneDiscoveryOperation'): 16501, ('controller', 'PerformanceMode'): 800,
                   ('controller', 'RebuildPriority'): 827, ('controller', 'QueueDepth'): 828, ('controller', 'PowerMode'): 856,
                   ('controller', 'SurvivalMode'): 857, ('controller', 'Latency'): 834,
                   ('controller', 'ParallelConsistencyCheckCount'): 837, ('controller', 'WriteCacheBypassThreshold'): 11100}
# Properties the program reads back (its setters) that a PATCH adds to an object of the configuration without them
ADDED = {'logical': ('WriteCacheSetting', 'BootType'),
         'controller': ('PerformanceMode', 'RebuildPriority', 'QueueDepth', 'PowerMode', 'SurvivalMode')}


def set_properties(config, path, p):
    """a PATCH changes the properties the object already has under the same names (the program's, capitalised)
    and those of ADDED; an event for each change"""
    target, ctrl = obj(config, path)
    kind = parse_uri(path)[0]
    if parse_uri(path)[0] == 'controller' and 'accountPassword' in p:   # the maxCrypto settings, by the crypto officer
        crypto_account(target, p.get('role'), p.get('accountPassword'))
        settings = {MAXCRYPTO_SETTINGS[k]: v for k, v in p.items() if k in MAXCRYPTO_SETTINGS}
        if 'EnryptionToggleSettingValue' in settings:
            settings['EncryptionEnabled'] = settings['EnryptionToggleSettingValue'] == 1
        if 'EncryptionMixedVolumesValue' in settings:
            settings['AllowPlainTextVolumes'] = settings['EncryptionMixedVolumesValue'] == 1
        target.update(settings)
        return ((11101 if 'EncryptionEnabled' in settings else 11107 if 'AllowPlainTextVolumes' in settings else 11109),
                'maxCrypto settings %s of controller %d changed' % (', '.join(sorted(settings)), target['ID']), None)
    p = dict(p, **{k[:1].upper() + k[1:]: v for k, v in p.items()})   # the program's writeCacheSetting: WriteCacheSetting
    for k in set(ADDED.get(kind, ())) & set(p):
        target.setdefault(k, p[k])
    if parse_uri(path)[0] in ('logical', 'array') and 'name' in p:   # the name of a logical device or an array
        p = dict(p, **{'LogicalDriveName' if parse_uri(path)[0] == 'logical' else 'ArrayName': p['name']})
        target.setdefault('LogicalDriveName' if parse_uri(path)[0] == 'logical' else 'ArrayName', '')
    if parse_uri(path)[0] == 'logical':   # maxCacheWriteCachePreferredSetting and the like
        if p.get('MaxCacheWriteCachePreferredSetting') in (1, 2):   # the write cache follows: 1 disabled, 2 enabled
            p['MaxCacheWriteCacheSetting'] = p['MaxCacheWriteCachePreferredSetting']
    if parse_uri(path)[0] == 'controller' and 'setPreferredMaxCacheWriteCache' in p:   # disable maxCache: all of them
        caches = [l for l in target.get('LogicalDevices', []) if l.get('MaxCache')]
        if not caches:
            raise OperationError('No maxCache on controller %d' % target['ID'])
        for l in caches:
            l['MaxCacheWriteCachePreferredSetting'] = l['MaxCacheWriteCacheSetting'] = p['setPreferredMaxCacheWriteCache']
        return CONFIGURATION_CHANGED, 'maxCache write cache of controller %d set' % target['ID'], None
    if parse_uri(path)[0] == 'controller' and 'functionalMode' in p:   # the controller mode (FuncMode of the configuration)
        p = dict(p, FuncMode=p['functionalMode'])
        target.setdefault('FuncMode', -1)
    changed = {k: v for k, v in p.items() if k in target and not isinstance(target[k], (list, dict))}
    if parse_uri(path)[0] == 'controller' and 'ConnectorWithBackplaneDiscoveryOperation' in p:
        # "<connector ID>:<protocol>[-<target count>],..." or "All:<protocol>": pending until a reboot
        for item in p['ConnectorWithBackplaneDiscoveryOperation'].split(','):
            connector_id, _, value = item.partition(':')
            protocol, _, targets = value.partition('-')
            for connector in connectors(target, connector_id):
                connector['PendingDiscoveryProtocol'] = int(protocol)
                if targets:
                    connector['PendingTargetCount'] = int(targets)
        changed['ConnectorWithBackplaneDiscoveryOperation'] = p['ConnectorWithBackplaneDiscoveryOperation']
    if not changed:
        return None
    target.update({k: v for k, v in changed.items() if k in target})
    events = {}
    for k in sorted(changed):
        code = PROPERTY_EVENTS.get((kind, k), CONFIGURATION_CHANGED)
        if code == 920 and ctrl.get('Features', {}).get('FeatSmartArrayController'):   # it waits for 931 or 932 there
            code = 931
        events.setdefault(code, []).append(k)
    return [(code, 'Properties %s of %s changed' % (', '.join(keys), path)) for code, keys in events.items()], None, None


def delete(config, path):
    uri = parse_uri(path)
    target, ctrl = obj(config, path)
    if uri[0] == 'array':
        remove_array(ctrl, target)
        return LOGICAL_DEVICE_DELETED, 'Array %d deleted on controller %d' % (target['ID'], ctrl['ID']), None
    if uri[0] == 'logical':
        ctrl['LogicalDevices'].remove(target)
        uncache(ctrl, [target])
        array = find(ctrl, 'Arrays', lambda a: a['ID'] == target.get('Array'), 'array %s' % target.get('Array'))
        rest = [l for l in ctrl['LogicalDevices'] if l.get('Array') == array['ID']]
        if rest:
            rest[-1]['LastLogicalInArray'] = True
        if used(ctrl, array['ID']) == 0:
            remove_array(ctrl, array)
        elif 'FreeSpace' in array:
            array['FreeSpace'] = free(ctrl, array)
        return LOGICAL_DEVICE_DELETED, 'Logical device %d deleted on controller %d' % (target['ID'], ctrl['ID']), None
    if uri[0] == 'pool':
        if any(part['ID'] == target['ID'] for v in ctrl.get('VirtualVolumes', []) for part in v['VirtualPools']):
            raise OperationError('Virtual pool %d holds virtual volumes' % target['ID'])
        ctrl['VirtualPools'].remove(target)
        devices = mcp_devices(ctrl)
        for n in target['Members']:
            if n in devices:
                devices[n]['UsageStatus'] = 'Available'
        return CONFIGURATION_CHANGED, 'Virtual pool %d deleted on maxCache Pro %d' % (target['ID'], ctrl['ID']), None
    if uri[0] == 'volume':
        ctrl['VirtualVolumes'].remove(target)
        return CONFIGURATION_CHANGED, 'Virtual volume %d deleted on maxCache Pro %d' % (target['ID'], ctrl['ID']), None
    raise OperationError('%s cannot be deleted' % path)


class Handler(http.server.BaseHTTPRequestHandler):
    agent = None
    protocol_version = 'HTTP/1.1'

    def log_message(self, fmt, *args):
        sys.stderr.write('%s %s\n' % (self.address_string(), fmt % args))

    # ------------------------------------------------------------------ plumbing
    def reply(self, status, body=None, headers=None):
        data = b'' if body is None else (body if isinstance(body, bytes) else json.dumps(body).encode())
        self.send_response(status)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        for key, value in (headers or {}).items():
            self.send_header(key, value)
        self.end_headers()
        self.wfile.write(data)

    def error(self, status, message):
        self.reply(status, {'error': {'code': 'Base.1.0.GeneralError', 'message': message}})

    def body(self):
        length = int(self.headers.get('Content-Length') or 0)
        data = self.rfile.read(length) if length else b''
        ctype = self.headers.get('Content-Type') or ''
        if ctype.startswith('multipart/form-data'):
            return self.multipart_parameters(data, ctype)
        return json.loads(data) if data.strip() else {}

    @staticmethod
    def multipart_parameters(data, ctype):
        """the JSON part "parameters" of an upload; the part "file", when there is one, as its text
        under the key "File" (only a restored configuration is read, firmware images are not kept)"""
        boundary = ctype.split('boundary=', 1)[1].encode()
        params, text = {}, None
        for part in data.split(b'--' + boundary):
            head, _, content = part.partition(b'\r\n\r\n')
            if b'name="parameters"' in head:
                params = json.loads(content.rstrip(b'\r\n') or b'{}')
            elif b'name="file"' in head:
                text = content[:-2] if content.endswith(b'\r\n') else content
        if text is not None:
            params['File'] = text.decode('utf-8', 'replace')
        return params

    def session(self):
        return self.agent.sessions.get(self.headers.get('X-Auth-Token'))

    # ------------------------------------------------------------------ verbs
    def do_GET(self):
        self.dispatch('GET')

    def do_POST(self):
        override = self.headers.get('X-HTTP-Method-Override')
        self.dispatch(override.upper() if override else 'POST')

    def do_PATCH(self):
        self.dispatch('PATCH')

    def do_DELETE(self):
        self.dispatch('DELETE')

    def dispatch(self, method):
        url = urllib.parse.urlsplit(self.path)
        path = url.path.rstrip('/') or '/'
        try:
            body = self.body() if method in ('POST', 'PATCH') else {}
        except (ValueError, IndexError) as e:
            return self.error(400, 'Malformed request body: %s' % e)
        try:
            public = path in ('/redfish', '/redfish/v1', '/redfish/v1/SessionService') or (method == 'POST' and path == SESSIONS)
            if not public and self.session() is None:
                return self.error(401, 'No valid session')
            with self.agent.lock:
                self.route(method, path, url.query, body)
        except OperationError as e:
            if len(e.args) > 1:
                self.agent.send_event(e.args[1], e.args[0])
            self.error(404 if method == 'GET' else 400, e.args[0])
        except (KeyError, TypeError, ValueError) as e:
            self.error(400, 'Invalid request: %r' % e)

    def route(self, method, path, query, body):
        agent = self.agent
        if path == '/redfish' and method == 'GET':
            return self.reply(200, {'v1': '/redfish/v1/'})
        if path == '/redfish/v1' and method == 'GET':
            return self.reply(200, {'@odata.id': '/redfish/v1', 'Id': 'RootService', 'Name': 'Root Service',
                                    'RedfishVersion': '1.6.0',
                                    'SessionService': {'@odata.id': '/redfish/v1/SessionService'},
                                    'EventService': {'@odata.id': '/redfish/v1/EventService'},
                                    'TaskService': {'@odata.id': '/redfish/v1/TaskService'},
                                    'StorageSystems': {'@odata.id': '/redfish/v1/StorageSystems'},
                                    'Links': {'Sessions': {'@odata.id': SESSIONS}}})
        if path == '/redfish/v1/SessionService' and method == 'GET':
            return self.reply(200, {'@odata.id': path, 'Sessions': {'@odata.id': SESSIONS}})
        if path == SESSIONS:
            if method == 'POST':
                return self.login(body)
            return self.collection(path, list(agent.sessions.values()), query)
        if path.startswith(SESSIONS + '/'):
            return self.member(method, path, agent.sessions, lambda s: s['@odata.id'] == path)
        if path == SUBSCRIPTIONS:
            if method == 'POST':
                return self.subscribe(body)
            return self.collection(path, list(agent.subscriptions.values()), query)
        if path.startswith(SUBSCRIPTIONS + '/'):
            return self.member(method, path, agent.subscriptions, lambda s: s['@odata.id'] == path)
        if path == TASKS_URI and method == 'GET':
            return self.collection(path, list(TASKS.values()), query)
        if path.startswith(TASKS_URI + '/'):
            return self.task(method, path.rsplit('/', 1)[1], body)
        if path == SYSTEM + '/Actions/Microsemi.GetFile' and method == 'POST':
            return self.get_file(body.get('fileName', ''))
        if path in (SYSTEM + '/Actions/Microsemi.GetConfiguration', SYSTEM + '/Actions/Microsemi.RefreshConfiguration'):
            for ctrl in agent.config.get('Controllers', []):
                cache_statistics(ctrl)
                extents(ctrl)
            return self.reply(200, agent.config)
        if '/Actions/Microsemi.' in path and method == 'POST':
            target, _, name = path.partition('/Actions/Microsemi.')
            return self.change(operation(agent.config, target, name, body), target)
        if path == SYSTEM and method == 'GET':
            return self.reply(200, dict(resource(agent.config, path), **agent.settings))
        if path == SYSTEM and method == 'PATCH' and body and set(body) <= set(agent.settings):
            agent.settings.update({k: str(v) for k, v in body.items()})
            return self.reply(200, {})
        if path.startswith(SYSTEM):
            if method == 'GET':
                return self.reply(200, resource(agent.config, path))
            if method == 'PATCH':
                return self.change(set_properties(agent.config, path, body), path)
            if method == 'DELETE':
                return self.change(delete(agent.config, path), path)
        self.error(404 if method == 'GET' else 405, 'No %s on %s' % (method, path))

    def change(self, result, path):
        """result: (message id, message, response body) of an operation on path, or None when it changed nothing;
        the message id of a PATCH is a list of (message id, message), one for each event"""
        if result is None:
            return self.reply(200, {})
        message_id, message, answer = result
        if message_id is not None:
            uri = parse_uri(path)
            keys = {'controller': ['ControllerId'], 'array': ['ControllerId'], 'logical': ['ControllerId', 'LogicalDeviceId'],
                    'device': ['ControllerId', 'ChannelId', 'DeviceId']}.get(uri[0], [])
            for code, text in message_id if isinstance(message_id, list) else [(message_id, message)]:
                self.agent.send_event(code, text, dict(zip(keys, uri[1:])))
        self.reply(200, answer if answer is not None else {})

    def collection(self, path, members, query):
        expand = 'expand=' in urllib.parse.unquote(query)
        self.reply(200, {'@odata.id': path, 'Members@odata.count': len(members),
                         'Members': members if expand else [{'@odata.id': m['@odata.id']} for m in members]})

    def member(self, method, path, table, match):
        key = next((k for k, v in table.items() if match(v)), None)
        if key is None:
            return self.error(404, '%s not found' % path)
        if method == 'DELETE':
            del table[key]
            return self.reply(200, {})
        self.reply(200, table[key])

    def task(self, method, tid, body):
        """a task: GET, PATCH of its TaskPriority, DELETE stops it"""
        if tid not in TASKS:
            return self.error(404, 'No task %s' % tid)
        if method == 'PATCH' and body.get('TaskPriority') in (0, 1, 2):
            TASKS[tid]['Priority'] = PRIORITIES[body['TaskPriority']]
        elif method == 'DELETE':
            end_task(tid, TASK_DELETED, False)
            return self.reply(200, {})
        elif method != 'GET':
            return self.error(400, 'Invalid request on task %s' % tid)
        self.reply(200, TASKS[tid])

    def login(self, body):
        creds = self.agent.credentials
        if body.get('UserName', '').split('\\')[-1] != creds.get('user') or body.get('Password') != creds.get('password'):
            return self.error(401, 'Invalid user name or password')
        token = uuid.uuid4().hex
        sid = str(self.agent.next_id)
        self.agent.next_id += 1
        session = {'@odata.id': SESSIONS + '/' + sid, 'Id': sid, 'Name': 'User Session',
                   'UserName': creds['user'], 'Roles': [creds.get('role', 'Administrator')]}
        self.agent.sessions[token] = session
        self.reply(201, session, {'X-Auth-Token': token, 'Location': session['@odata.id']})

    def subscribe(self, body):
        for sub in self.agent.subscriptions.values():
            if sub['Destination'] == body.get('Destination') and sub.get('Name') == body.get('Name'):
                return self.error(409, 'Subscription exists: %s' % sub['@odata.id'])
        sid = str(self.agent.next_id)
        self.agent.next_id += 1
        sub = dict(body, **{'@odata.id': SUBSCRIPTIONS + '/' + sid, 'Id': sid})
        self.agent.subscriptions[sid] = sub
        self.reply(201, sub, {'Location': sub['@odata.id']})

    def get_file(self, name):
        if name == 'PluginEvents.log':
            return self.reply(200, {'EventsRecord': self.agent.events})
        ctrl = next((c for c in self.agent.config.get('Controllers', []) if name == 'uart_%d.log' % c['ID']), None)
        if ctrl is not None:   # the controller's console: its start, then the agent's events
            lines = ['%s %s firmware %s: %d physical devices, %d logical devices' % (
                time.strftime('%Y-%m-%dT%H:%M:%S', time.localtime(STARTED)), ctrl.get('Model', 'controller'),
                ctrl.get('FirmwareVersion', ''), len(ctrl.get('PhysicalDevices', [])), len(ctrl.get('LogicalDevices', [])))]
            lines += ['%s %s' % (e['EventTimestamp'], e['Message']) for e in self.agent.events[-200:]]
            return self.reply(200, '\n'.join(lines).encode())
        self.error(404, 'No file %s' % name)


def certificate(directory):
    cert, key = os.path.join(directory, 'agent.crt'), os.path.join(directory, 'agent.key')
    if not (os.path.isfile(cert) and os.path.isfile(key)):
        subprocess.run(['openssl', 'req', '-x509', '-newkey', 'rsa:2048', '-nodes', '-days', '3650',
                        '-subj', '/CN=' + socket.gethostname(), '-keyout', key, '-out', cert],
                       check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return cert, key


def main():
    parser = argparse.ArgumentParser(description='Storage agent stand-in')
    parser.add_argument('--settings', help='server properties file of the program (redfish_server_port)')
    parser.add_argument('--port', type=int)
    parser.add_argument('--bind', default='0.0.0.0', help='address to listen on and to send events from')
    parser.add_argument('--config', default=os.path.join(HERE, '..', '..', 'src', 'main', 'resources', 'simulator',
                                                         'Storlib', 'arcconfig-sim-host1.json'),
                        help='configuration JSON (default: the first host of the simulator sample)')
    parser.add_argument('--properties', default=os.path.join(HERE, 'agent.properties'), help='user, password[, role]')
    parser.add_argument('--name', default=socket.gethostname(), help='server name, when the configuration has none')
    parser.add_argument('--http', action='store_true', help='plain HTTP instead of HTTPS')
    args = parser.parse_args()
    port = args.port or int(read_properties(args.settings).get('redfish_server_port', 8081))
    with open(args.config, encoding='utf-8') as f:
        config = json.load(f)
    config.setdefault('ServerName', args.name)
    config.setdefault('OperatingSystem', platform.system())
    config.setdefault('OperatingSystemVersion', platform.release())
    Handler.agent = Agent(config, read_properties(args.properties), args.bind)
    server = http.server.ThreadingHTTPServer((args.bind, port), Handler)
    if not args.http:
        context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        context.load_cert_chain(*certificate(os.path.dirname(os.path.abspath(args.properties))))
        server.socket = context.wrap_socket(server.socket, server_side=True, do_handshake_on_connect=False)
    print('agent stand-in on %s://%s:%d' % ('http' if args.http else 'https', args.bind, port), flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
